package app.db.dao;

import com.velsalix.purplewallpaperhd.data.db.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import y0.b0_2;
import y0.c0_2;
import y0.u_2;
import y0.w_2;

public final class PhotoDao implements PhotoStore {
    public final u_2 database;
    public final PhotoInsertAdapter insertAdapter;

    @Override
    public final eb.c_2 observeByAlbum(String album) {
        // LIKE ignores ASCII case and treats % and _ in album as wildcards, unlike the exact = in
        // getRowCount. A null album matches nothing.
        w_2 query = w_2.c(1, "SELECT * FROM photo WHERE album LIKE ?");
        if (album == null) {
            query.O(1);
        } else {
            query.n(1, album);
        }
        return c0_2.a(this.database, new String[]{"photo"}, new PhotoListTask(this, query));
    }

    @Override
    public final hb.a_2 findByAlbum(String album) {
        // This uses the same LIKE match as observeByAlbum, so its rows can differ from the count
        // that getRowCount reports.
        w_2 query = w_2.c(1, "SELECT * FROM photo WHERE album LIKE ?");
        if (album == null) {
            query.O(1);
        } else {
            query.n(1, album);
        }
        PhotoLookupTask task = new PhotoLookupTask(this, query);
        Object sentinel = c0_2.a;
        b0_2 source = new b0_2(task);
        return new hb.a_2<>(source);
    }

    @Override
    public final void insertAll(ArrayList photos) {
        this.database.b();
        this.database.c();
        try {
            PhotoInsertAdapter photoInsertAdapter = this.insertAdapter;
            // One statement serves every photo. Each photo's values are bound over the previous
            // ones before c0 is called.
            b1.g_2 statement = photoInsertAdapter.a();
            try {
                // An empty list binds nothing but still reaches l.
                Iterator it = photos.iterator();
                while (it.hasNext()) {
                    photoInsertAdapter.d(statement, it.next());
                    statement.c0();
                }
                photoInsertAdapter.c(statement);
                // l is reached only when every photo went through without a throw. The statement
                // is handed back on both paths, and i always runs.
                this.database.l();
            } catch (Throwable throwable) {
                photoInsertAdapter.c(statement);
                throw throwable;
            }
        } finally {
            this.database.i();
        }
    }

    @Override
    public final hb.a_2 getRowCount(String album) {
        // The = match is exact, unlike the LIKE lookups above. A null album counts zero rows.
        w_2 query = w_2.c(1, "SELECT COUNT(*) FROM photo WHERE album = ?");
        if (album == null) {
            query.O(1);
        } else {
            query.n(1, album);
        }
        PhotoCountTask task = new PhotoCountTask(this, query);
        Object sentinel = c0_2.a;
        b0_2 source = new b0_2(task);
        return new hb.a_2<>(source);
    }

    public PhotoDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        new AtomicBoolean(false);
        this.insertAdapter = new PhotoInsertAdapter(appDatabase);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
