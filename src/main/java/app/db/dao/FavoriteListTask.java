/*
 * Runs a favorite query on the DAO's database and turns each row into a Favorite; a query with no
 * rows gives an empty list.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.db.entity.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the favorite rows of a query. The query is kept, since a Flowable runs it again after each
 * change to the favorite table.
 */
public final class FavoriteListTask implements Callable<List<Favorite>> {
    private final FavoriteDao dao;
    private final RoomSQLiteQuery query;

    public FavoriteListTask(FavoriteDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Favorite> call() {
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // Sized to the row count, so the list never has to grow while rows are added.
            List<Favorite> favorites = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are found by name, as the favorite table names them; a missing column
                // throws instead of reading the wrong one.
                favorites.add(new Favorite(
                        cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("photo_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("album")),
                        cursor.getString(cursor.getColumnIndexOrThrow("created")),
                        cursor.getString(cursor.getColumnIndexOrThrow("path")),
                        cursor.getString(cursor.getColumnIndexOrThrow("thumb"))));
            }
            return favorites;
        } finally {
            // Closed even when reading a row throws; the query itself is not released here.
            cursor.close();
        }
    }
}
