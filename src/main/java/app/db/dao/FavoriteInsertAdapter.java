package app.db.dao;

import app.db.entity.Favorite;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

public final class FavoriteInsertAdapter extends y0.h {
    @Override
    public final String b() {
        // nullif(?, 0) binds NULL in place of an id of 0. OR IGNORE skips a row that breaks a
        // constraint instead of failing.
        return "INSERT OR IGNORE INTO `favorite` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)" ;
    }
    @Override
    public final void d(b1.g_2 statement, Object obj) {
        Favorite favorite = (Favorite) obj;
        statement.x(1, favorite.id);
        String photoId = favorite.photoId;
        if (photoId == null) {
            statement.O(2);
        } else {
            statement.n(2, photoId);
        }
        String album = favorite.album;
        if (album == null) {
            statement.O(3);
        } else {
            statement.n(3, album);
        }
        String created = favorite.created;
        if (created == null) {
            statement.O(4);
        } else {
            statement.n(4, created);
        }
        String path = favorite.path;
        if (path == null) {
            statement.O(5);
        } else {
            statement.n(5, path);
        }
        String thumb = favorite.thumb;
        if (thumb == null) {
            statement.O(6);
        } else {
            statement.n(6, thumb);
        }
    }


    public FavoriteInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
