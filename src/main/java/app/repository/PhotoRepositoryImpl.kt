/*
 * Fetches pin lists from the API, turns them into domain Photo objects and caches them through
 * photoDao, while also serving cached photos and favorites from two DAOs. Remote results pass
 * through a mapper function object and then a doOnNext, which writes each non-empty batch with
 * photoDao.insertAll before the list moves downstream. Local reads turn an album name into a
 * prefix pattern ending in %. Writes are wrapped in Completable.fromAction, so the database is
 * touched only on subscription.
 */
package app.repository

import app.config.AppConfig
import app.db.dao.FavoriteDao
import app.db.dao.PhotoDao
import app.db.entity.Favorite as FavoriteEntity
import app.db.entity.Photo as PhotoEntity
import app.mapper.map
import app.mapper.pinToPhoto
import app.mapper.toFavoriteEntity
import com.velsalix.purplewallpaperhd.data.remote.response.ListPhotoPinterestResponse
import com.velsalix.purplewallpaperhd.data.remote.service.ApiService
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import timber.log.Timber

class PhotoRepositoryImpl(private val apiService : ApiService, private val photoDao : PhotoDao,
    private val favoriteDao : FavoriteDao) : PhotoRepository {

    /**
     * Spaces in the album become dashes before the request, so "purple night" is sent as
     * "purple-night"; the save flag is handed to the mapper as its fromNotif value.
     */
    override fun getPhoto(username: String, album : String, save : Boolean): Observable<List<Photo>> {

        if (!album.contains("gif")) {
            // The section endpoint is used, with an early return, only when AppConfig.sectionMode is set
            // and album.contains("gif") is false. Otherwise the plain getPhoto request below
            // runs.
            if (AppConfig.sectionMode){


                val photoResponses = apiService.getPhotoSection(username ,
                    Pattern.compile(" ").matcher(album).replaceAll("-"))
                return photoResponses.map(PinterestSectionPhotoMapper(album, save)).doOnNext {
                    if (!it.isNullOrEmpty()) {
                        // A failed insert is logged only when a Timber tree is planted, and the
                        // mapped list is still emitted, so a database error does not end this
                        // stream.
                        try {
                            photoDao.insertAll(it.map { it.map() })
                        } catch (e: Exception) {
                            if (Timber.treeCount() > 0) {
                                Timber.e(e.localizedMessage)
                            }
                        }

                    }
                }

            }


        }

        // Reached for gif albums, or whenever section mode is off.
        val photoResponses = apiService.getPhoto(username, Pattern.compile(" ").matcher(album).replaceAll("-"))
        return photoResponses.map(PinterestPhotoMapper(album, save)).doOnNext { result ->
             if (!result.isNullOrEmpty()) {
                 // Unlike the section path, an exception thrown by this insert leaves doOnNext and
                 // ends the Observable with an error.
                 photoDao.insertAll(result.map { it.map() })
             }
        }
    }

    override fun deleteFav(photo: Photo): Completable {
        return Completable.fromAction { favoriteDao.deleteByPhotoId(photo.photoId) }
    }

    override fun insertToFav(photo: Photo): Completable {
        // The conversion to a Favorite entity also runs only when the Completable is subscribed.
        return Completable.fromAction { favoriteDao.insert(photo.toFavoriteEntity()) }
    }

    override fun findFavPhotos(): Flowable<List<Photo>> {
        // Each list that the DAO emits is converted field by field into Photo objects.
        return favoriteDao.getAll().map(FavoritePhotosMapper)
    }

    override fun findFavById(photoId: String): Single<List<Photo>> {
        return favoriteDao.findByPhotoId(photoId).map(FavoritePhotoListMapper)
    }

    override fun getPhotoFromLocal(album: String): Flowable<List<Photo>> {
        // stored album names have no digits and use dashes instead of spaces
        val al = Pattern.compile(" ").matcher(Pattern.compile("\\d").matcher(album).replaceAll("")).replaceAll("-")
        return photoDao.observeByAlbum("$al%").map(LocalPhotoListMapper)
    }

    override fun getPhotoFromLocalSingle(album: String): Single<List<Photo>> {
        // Same digit stripping and dash conversion as getPhotoFromLocal, but read once as a Single
        // rather than an observed Flowable.
        val al = Pattern.compile(" ").matcher(Pattern.compile("\\d").matcher(album).replaceAll("")).replaceAll("-")
        return photoDao.findByAlbum("$al%").map(LocalPhotoSingleMapper)
    }

    override fun getRowCount(album: String): Single<Int> {
        // The album goes to the DAO as given, with no digit removal, dash conversion or trailing
        // %.
        return photoDao.getRowCount(album)
    }

    override fun insertToLokal(data: List<PhotoEntity>): Completable {
        // The whole list goes to the DAO in one insertAll call.
        return Completable.fromAction { photoDao.insertAll(data) }
    }


    /**
     * Stamps every pin with the current time in yyyy-MM-dd HH:mm form; a new SimpleDateFormat is
     * built for each pin, so no formatter is shared.
     */
    class PinterestPhotoMapper(private val album: String, private val fromNotif: Boolean) :
        (ListPhotoPinterestResponse) -> List<Photo> {
        override fun invoke(response: ListPhotoPinterestResponse): List<Photo> {
            return response.data.pins.map {

                // The HH pattern is a 24-hour clock, so 01:05 and 13:05 stay apart.
                pinToPhoto(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()),
                    it,
                    album,
                    fromNotif)
            }
        }
    }


    /**
     * Does the same conversion as PinterestPhotoMapper, and is the one used on the section path.
     */
    class PinterestSectionPhotoMapper(private val album: String, private val fromNotif: Boolean) :
        (ListPhotoPinterestResponse) -> List<Photo> {
        override fun invoke(response: ListPhotoPinterestResponse): List<Photo> {
            return response.data.pins.map {

                pinToPhoto(SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()),
                    it,
                    album,
                    fromNotif)
            }
        }
    }

    object FavoritePhotosMapper : (List<FavoriteEntity>) -> List<Photo> {
        override fun invoke(entities: List<FavoriteEntity>): List<Photo> {
            // Photo is built without a fromNotif argument here, while the local mappers copy it
            // from the entity.
            return entities.map { Photo(it.photoId, it.path, it.album, it.created, it.thumb) }
        }
    }

    /**
     * Copies the same fields as FavoritePhotosMapper; findFavById uses it for its Single.
     */
    object FavoritePhotoListMapper : (List<FavoriteEntity>) -> List<Photo> {
        override fun invoke(entities: List<FavoriteEntity>): List<Photo> {
            return entities.map { Photo(it.photoId, it.path, it.album, it.created, it.thumb) }
        }
    }

    /**
     * Copies fromNotif from each stored row, and getPhotoFromLocal uses it for its Flowable.
     */
    object LocalPhotoListMapper : (List<PhotoEntity>) -> List<Photo> {
        override fun invoke(entities: List<PhotoEntity>): List<Photo> {
            return entities.map { Photo(it.photoId, it.path, it.album, it.created, it.thumb, it.fromNotif) }
        }
    }

    /**
     * Does the same conversion as LocalPhotoListMapper, for the Single returned by
     * getPhotoFromLocalSingle.
     */
    object LocalPhotoSingleMapper : (List<PhotoEntity>) -> List<Photo> {
        override fun invoke(entities: List<PhotoEntity>): List<Photo> {
            return entities.map { Photo(it.photoId, it.path, it.album, it.created, it.thumb, it.fromNotif) }
        }
    }
}
