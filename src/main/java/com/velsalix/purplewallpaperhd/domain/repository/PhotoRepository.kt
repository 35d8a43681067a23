package com.velsalix.purplewallpaperhd.domain.repository

import app.db.entity.Photo as PhotoEntity
import com.velsalix.purplewallpaperhd.domain.Photo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The photos of the boards (remote pages stored in the local database) and the favourites.
 */
interface PhotoRepository {
    /** Loads one album page of [username]'s board; its photos are stored with fromNotif = [save]. */
    fun getPhoto(username: String, album: String, save: Boolean = false): Observable<List<Photo>>

    fun deleteFav(photo: Photo): Completable

    fun insertToFav(photo: Photo): Completable

    fun findFavPhotos(): Flowable<List<Photo>>

    fun findFavById(photoId: String): Single<List<Photo>>

    fun getPhotoFromLocal(album: String): Flowable<List<Photo>>

    fun getPhotoFromLocalSingle(album: String): Single<List<Photo>>

    fun getRowCount(album: String): Single<Int>

    fun insertToLokal(data: List<PhotoEntity>): Completable
}
