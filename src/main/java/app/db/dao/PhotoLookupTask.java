/*
 * Runs a photo query once through PhotoListTask and returns its rows.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;

import app.db.entity.Photo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the photo rows of a query once, then releases the query.
 */
public final class PhotoLookupTask implements Callable<List<Photo>> {
    private final PhotoDao dao;
    private final RoomSQLiteQuery query;

    public PhotoLookupTask(PhotoDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Photo> call() {
        try {
            return new PhotoListTask(this.dao, this.query).call();
        } finally {
            // Runs after success and failure alike, so the query is released after one call and
            // this task should not be called twice.
            this.query.release();
        }
    }
}
