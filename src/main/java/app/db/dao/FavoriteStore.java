package app.db.dao;

import app.db.entity.Favorite;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The queries on the favorite table; FavoriteDao carries them out.
 */
public interface FavoriteStore {
    void insert(Favorite favorite);

    void deleteByPhotoId(String photoId);

    Single<List<Favorite>> findByPhotoId(String photoId);

    Flowable<List<Favorite>> getAll();
}
