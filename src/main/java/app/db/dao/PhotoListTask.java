/*
 * Runs a photo query on the DAO's database and turns each row into a Photo; a query with no rows
 * gives an empty list.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.db.entity.Photo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the photo rows of a query. The query is kept, since a Flowable runs it again after each
 * change to the photo table.
 */
public final class PhotoListTask implements Callable<List<Photo>> {
    private final PhotoDao dao;
    private final RoomSQLiteQuery query;

    public PhotoListTask(PhotoDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Photo> call() {
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // Sized in advance to the cursor's row count.
            List<Photo> photos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are looked up by name as the photo table names them (photoId here,
                // photo_id in the favorite table), and a missing one throws; from_notif is stored
                // as an integer, so 0 reads as false and any other value, such as 1, reads as
                // true.
                photos.add(new Photo(
                        cursor.getString(cursor.getColumnIndexOrThrow("photoId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("album")),
                        cursor.getString(cursor.getColumnIndexOrThrow("created")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        cursor.getString(cursor.getColumnIndexOrThrow("thumb")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("from_notif")) != 0));
            }
            return photos;
        } finally {
            // Closed even if building a Photo throws.
            cursor.close();
        }
    }
}
