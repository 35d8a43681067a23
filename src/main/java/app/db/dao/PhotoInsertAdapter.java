package app.db.dao;

import app.db.entity.Photo;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

public final class PhotoInsertAdapter extends y0.h {
    public PhotoInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE makes a row that conflicts on a unique key overwrite the existing row instead
        // of failing.
        return "INSERT OR REPLACE INTO `photo` (`photoId`,`album`,`created`,`path`,`thumb`,`from_notif`) VALUES (?,?,?,?,?,?)" ;
    }

    @Override
    public final void d(b1.g_2 statement, Object obj) {
        Photo photo = (Photo) obj;
        String photoId = photo.photoId;
        if (photoId == null) {
            statement.O(1);
        } else {
            statement.n(1, photoId);
        }
        String album = photo.album;
        if (album == null) {
            statement.O(2);
        } else {
            statement.n(2, album);
        }
        String created = photo.created;
        if (created == null) {
            statement.O(3);
        } else {
            statement.n(3, created);
        }
        String path = photo.path;
        if (path == null) {
            statement.O(4);
        } else {
            statement.n(4, path);
        }
        String thumb = photo.thumb;
        if (thumb == null) {
            statement.O(5);
        } else {
            statement.n(5, thumb);
        }
        // fromNotif is stored as 1 or 0, since SQLite has no boolean type.
        statement.x(6, photo.fromNotif ? 1 : 0);
    }
}
