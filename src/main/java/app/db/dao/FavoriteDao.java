/*
 * Reads and writes rows of the favorite table through Room. Writes run synchronously inside a
 * transaction, while reads return RxJava types whose queries run on subscription. insert and
 * deleteByPhotoId use the two adapters made in the constructor and share one RoomDatabase.
 * findByPhotoId yields one result list through a Single. getAll yields a Flowable that runs its
 * query again whenever the favorite table changes.
 */
package app.db.dao;

import app.db.entity.Favorite;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import io.reactivex.Flowable;

import java.util.List;

import io.reactivex.Single;
import androidx.room.RxRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FavoriteDao implements FavoriteStore {
    public final RoomDatabase database;
    public final FavoriteInsertAdapter insertAdapter;
    public final FavoriteDeleteQuery deleteAdapter;

    @Override
    public final void insert(Favorite favorite) {
        // Room's assertNotMainThread throws on the main thread unless the database allows
        // main-thread queries.
        this.database.assertNotMainThread();
        // setTransactionSuccessful runs only when the insert returns normally, while endTransaction runs on every path.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(favorite);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteByPhotoId(String photoId) {
        this.database.assertNotMainThread();
        // The statement is taken from deleteAdapter and handed back in finally, even if executeUpdateDelete throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        // A null photoId binds SQL NULL. Since photo_id = NULL matches no row, nothing is deleted.
        if (photoId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, photoId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(statement);
        }
    }

    @Override
    public final Single<List<Favorite>> findByPhotoId(String photoId) {
        // The query is built and bound now, but FavoriteLookupTask runs it only when the Single is
        // subscribed. A null id matches no rows, so the list is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE photo_id = ?", 1);
        if (photoId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, photoId);
        }
        FavoriteLookupTask task = new FavoriteLookupTask(this, query);
        return RxRoom.createSingle(task);
    }

    @Override
    public final Flowable<List<Favorite>> getAll() {
        // The query takes no arguments. The table name array tells Room which table's changes
        // trigger a new emission.
        return RxRoom.createFlowable(this.database, new String[]{"favorite"}, new FavoriteListTask(this, RoomSQLiteQuery.acquire("SELECT * FROM favorite ", 0)));
    }

    /**
     * Both adapters are bound to the same database as the DAO's own transactions.
     */
    public FavoriteDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new FavoriteInsertAdapter(appDatabase);
        this.deleteAdapter = new FavoriteDeleteQuery(appDatabase);
    }
}
