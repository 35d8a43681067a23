/*
 * Reads and writes rows of the photo table through Room. observeByAlbum and findByAlbum match
 * album with LIKE: the first returns a Flowable that runs again when the photo table changes, the
 * second a one-shot Single. getRowCount matches album exactly and returns a count. insertAll
 * writes a whole list in one transaction through PhotoInsertAdapter, whose statement replaces any
 * row it conflicts with.
 */
package app.db.dao;

import app.db.entity.Photo;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Iterator;

import io.reactivex.Single;
import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class PhotoDao implements PhotoStore {
    public final RoomDatabase database;
    public final PhotoInsertAdapter insertAdapter;

    @Override
    public final Flowable<List<Photo>> observeByAlbum(String album) {
        // In LIKE, % and _ in album act as wildcards, and SQLite ignores ASCII case, so "Nature"
        // also matches "nature". A null album matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE album LIKE ?", 1);
        if (album == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, album);
        }
        return RxRoom.createFlowable(this.database, new String[]{"photo"}, new PhotoListTask(this, query));
    }

    @Override
    public final Single<List<Photo>> findByAlbum(String album) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE album LIKE ?", 1);
        if (album == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, album);
        }
        // PhotoLookupTask runs the query only on subscription and emits the matching list once.
        PhotoLookupTask task = new PhotoLookupTask(this, query);
        return RxRoom.createSingle(task);
    }

    @Override
    public final void insertAll(List<Photo> photos) {
        // The thread check happens before any transaction is opened.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // One statement serves every photo. Each photo's values are bound over the previous
            // ones before executeInsert is called.
            androidx.sqlite.db.SupportSQLiteStatement statement = this.insertAdapter.acquire();
            try {
                // An empty list binds nothing but still reaches setTransactionSuccessful.
                Iterator it = photos.iterator();
                while (it.hasNext()) {
                    this.insertAdapter.bind(statement, it.next());
                    statement.executeInsert();
                }
                this.insertAdapter.release(statement);
                // setTransactionSuccessful is reached only when every photo went through without a throw. The statement
                // is handed back on both paths, and endTransaction always runs.
                this.database.setTransactionSuccessful();
            } catch (Throwable throwable) {
                // The throwable is rethrown unchanged, so setTransactionSuccessful is skipped and
                // endTransaction discards the photos inserted before the failure.
                this.insertAdapter.release(statement);
                throw throwable;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Single<Integer> getRowCount(String album) {
        // Here = matches album exactly, unlike the LIKE lookups, so "nat%" counts only an album
        // literally named "nat%".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM photo WHERE album = ?", 1);
        if (album == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, album);
        }
        PhotoCountTask task = new PhotoCountTask(this, query);
        return RxRoom.createSingle(task);
    }

    public PhotoDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new PhotoInsertAdapter(appDatabase);
    }
}
