package app.db.dao;

import app.db.entity.Favorite;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import y0.b0_2;
import y0.c0_2;
import y0.u_2;
import y0.w_2;

public final class FavoriteDao implements FavoriteStore {
    public final u_2 database;
    public final FavoriteInsertAdapter insertAdapter;
    public final FavoriteDeleteQuery deleteAdapter;

    @Override
    public final void insert(Favorite favorite) {
        this.database.b();
        // l runs only when the insert returns normally, while i runs on every path.
        this.database.c();
        try {
            this.insertAdapter.e(favorite);
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override
    public final void deleteByPhotoId(String photoId) {
        this.database.b();
        // The statement is taken from deleteAdapter and handed back in finally, even if p throws.
        b1.g_2 statement = this.deleteAdapter.a();
        // A null photoId binds NULL. photo_id = NULL matches no row, so nothing is deleted.
        if (photoId == null) {
            statement.O(1);
        } else {
            statement.n(1, photoId);
        }
        this.database.c();
        try {
            statement.p();
            this.database.l();
        } finally {
            this.database.i();
            this.deleteAdapter.c(statement);
        }
    }

    @Override
    public final hb.a_2 findByPhotoId(String photoId) {
        w_2 query = w_2.c(1, "SELECT * FROM favorite WHERE photo_id = ?");
        // As with delete, a null photoId matches no row.
        if (photoId == null) {
            query.O(1);
        } else {
            query.n(1, photoId);
        }
        FavoriteLookupTask task = new FavoriteLookupTask(this, query);
        Object sentinel = c0_2.a;
        b0_2 source = new b0_2(task);
        return new hb.a_2<>(source);
    }

    @Override
    public final eb.c_2 getAll() {
        // The table list names favorite, the only table the query reads.
        return c0_2.a(this.database, new String[]{"favorite"}, new FavoriteListTask(this, w_2.c(0, "SELECT * FROM favorite ")));
    }

    public FavoriteDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new FavoriteInsertAdapter(appDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new FavoriteDeleteQuery(appDatabase);
    }
}
