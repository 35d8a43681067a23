/*
 * Runs a count query on the DAO's database and returns its result as an Integer.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Reads the single number a COUNT query returns.
 */
public final class PhotoCountTask implements Callable<Integer> {
    private final PhotoDao dao;
    private final RoomSQLiteQuery query;

    public PhotoCountTask(PhotoDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Cursor cursor = this.dao.database.query(this.query);
        try {
            // An empty cursor gives 0; otherwise column 0 of the first row is read, so a count of
            // 12 gives 12.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
