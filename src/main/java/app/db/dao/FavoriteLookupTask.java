/*
 * Runs a favorite query by photo id through FavoriteListTask and returns the matching rows.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;

import app.db.entity.Favorite;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the favorite rows of a photo id query.
 */
public final class FavoriteLookupTask implements Callable<List<Favorite>> {
    private final FavoriteDao dao;
    private final RoomSQLiteQuery query;

    public FavoriteLookupTask(FavoriteDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Favorite> call() {
        // The row mapping lives in FavoriteListTask; the query is not released here.
        return new FavoriteListTask(this.dao, this.query).call();
    }
}
