package app.db.dao;

import app.db.entity.Photo;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The queries on the photo table; PhotoDao carries them out.
 */
public interface PhotoStore {
    Flowable<List<Photo>> observeByAlbum(String album);

    Single<List<Photo>> findByAlbum(String album);

    void insertAll(List<Photo> photos);

    Single<Integer> getRowCount(String album);
}
