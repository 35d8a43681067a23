package app.db.dao;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import y0.e0_2;

public final class FavoriteDeleteQuery extends e0_2 {
    @Override
    public final String b() {
        // Removes every favorite with the given photo id, not only the first match.
        return "DELETE FROM favorite WHERE photo_id = ?" ;
    }

    public FavoriteDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
