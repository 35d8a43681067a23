/*
 * Maps a Favorite onto the six-slot insert statement for the favorite table. It binds id as a long
 * and each String field as text or NULL, in the order of the column list.
 */
package app.db.dao;

import app.db.entity.Favorite;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

public final class FavoriteInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0 and leaves the value to the table
        // definition: id 5 is written as 5, id 0 as NULL. With OR IGNORE, a row that breaks a
        // constraint is skipped silently, so an existing row stays as it was.
        return "INSERT OR IGNORE INTO `favorite` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)" ;
    }
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        Favorite favorite = (Favorite) obj;
        // id is a primitive and is always bound as a number. Slots 2 to 6 follow the column list.
        statement.bindLong(1, favorite.id);
        String photoId = favorite.photoId;
        if (photoId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, photoId);
        }
        String album = favorite.album;
        if (album == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, album);
        }
        String created = favorite.created;
        if (created == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, created);
        }
        String path = favorite.path;
        if (path == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, path);
        }
        String thumb = favorite.thumb;
        if (thumb == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, thumb);
        }
    }


    public FavoriteInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
