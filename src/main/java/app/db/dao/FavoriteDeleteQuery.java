/*
 * Gives Room's SharedSQLiteStatement the delete SQL with one argument slot. FavoriteDao acquires
 * the statement, binds a photo id to slot 1, runs it and releases it.
 */
package app.db.dao;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class FavoriteDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM favorite WHERE photo_id = ?" ;
    }

    public FavoriteDeleteQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
