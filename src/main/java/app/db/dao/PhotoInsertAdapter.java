/*
 * Maps a Photo onto the six-slot insert statement for the photo table. The five String fields are
 * bound as text or NULL in column order, and the boolean is bound as an integer.
 */
package app.db.dao;

import app.db.entity.Photo;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

public final class PhotoInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public PhotoInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique or primary key before
        // writing the new one, so inserting a photo again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `photo` (`photoId`,`album`,`created`,`path`,`thumb`,`from_notif`) VALUES (?,?,?,?,?,?)" ;
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        Photo photo = (Photo) obj;
        String photoId = photo.photoId;
        if (photoId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, photoId);
        }
        String album = photo.album;
        if (album == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, album);
        }
        String created = photo.created;
        if (created == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, created);
        }
        String path = photo.path;
        if (path == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, path);
        }
        String thumb = photo.thumb;
        if (thumb == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, thumb);
        }
        // fromNotif is stored as 1 for true and 0 for false, because SQLite has no boolean type.
        statement.bindLong(6, photo.fromNotif ? 1 : 0);
    }
}
