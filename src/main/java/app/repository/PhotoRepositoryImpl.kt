package app.repository

import app.config.AppConfig
import app.db.dao.FavoriteDao
import app.db.dao.PhotoDao
import app.db.entity.FavoriteEntity
import app.db.entity.PhotoEntity
import app.mapper.map
import app.mapper.pinToPhoto
import app.mapper.toFavoriteEntity
import com.velsalix.purplewallpaperhd.data.remote.response.ListPhotoPinterestResponse
import com.velsalix.purplewallpaperhd.data.remote.service.ApiService
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class PhotoRepositoryImpl(private val apiService : ApiService, private val photoDao : PhotoDao,
    private val favoriteDao : FavoriteDao) : PhotoRepository {

    override fun getPhoto(username: String, album : String, save : Boolean): va.j_2<List<Photo>> {

        if (!hc.l_2.A(album, "gif")) {
            // The section endpoint is used, with an early return, only when AppConfig.cloud is set
            // and hc.l_2.A(album, "gif") is false. Otherwise the plain getPhoto request below
            // runs.
            if (AppConfig.cloud){


                val photoResponses = apiService.getPhotoSection(username ,
                    Pattern.compile(" ").matcher(album).replaceAll("-"))
                return gb.b_2(gb.e_2(photoResponses, PinterestSectionPhotoMapper(album, save))) {
                    if (!it.isNullOrEmpty()) {
                        try {
                            photoDao.insert(rb.i_2.G(it).map { it.map() })
                        } catch (ignored: Exception) {
                            if (ae.a_2.e() > 0) {
                                ae.a_2.a(ignored.localizedMessage)
                            }
                        }

                    }
                }

            }


        }

        val photoResponses = apiService.getPhoto(username, Pattern.compile(" ").matcher(album).replaceAll("-"))
        return gb.b_2(gb.e_2(photoResponses, PinterestPhotoMapper(album, save))) { result ->
             if (!result.isNullOrEmpty()) {
                 // Unlike the section branch, this insert is not wrapped in try, so its exceptions
                 // propagate.
                 photoDao.insert(rb.i_2.G(result).map { it.map() })
             }
        }
    }

    override fun deleteFav(photo: Photo): va.a_2 {
        return db.a_2 { favoriteDao.delete(photo.toFavoriteEntity()) }
    }

    override fun insertToFav(photo: Photo): va.a_2 {
        return db.a_2 { favoriteDao.insert(photo.toFavoriteEntity()) }
    }

    override fun findFavPhotos(): va.c_2<List<Photo>> {
        return eb.f_2(favoriteDao.findFavItems(), FavoritePhotosMapper)
    }

    override fun findFavById(photoId: String): va.n_2<List<Photo>> {
        return hb.b_2(favoriteDao.findFavById(photoId), FavoritePhotoListMapper)
    }

    override fun getPhotoFromLocal(album: String): va.c_2<List<Photo>> {
        // stored album names have no digits and use dashes instead of spaces
        val al = Pattern.compile(" ").matcher(Pattern.compile("\\d").matcher(album).replaceAll("")).replaceAll("-")
        return eb.f_2(photoDao.findAllByAlbumName("$al%"), LocalPhotoListMapper)
    }

    override fun getPhotoFromLocalSingle(album: String): va.n_2<List<Photo>> {
        val al = Pattern.compile(" ").matcher(Pattern.compile("\\d").matcher(album).replaceAll("")).replaceAll("-")
        return hb.b_2(photoDao.findfirstByAlbumName("$al%"), LocalPhotoSingleMapper)
    }

    override fun getRowCount(album: String): va.n_2<Int> {
        // Unlike the local lookups, album is passed unchanged, without digit removal or dash
        // replacement.
        return photoDao.getRowCount(album)
    }

    override fun insertToLokal(data: List<PhotoEntity>): va.a_2 {
        return db.a_2 { }
    }


    class PinterestPhotoMapper(private val album: String, private val favorite: Boolean) :
        (ListPhotoPinterestResponse) -> List<Photo> {
        override fun invoke(response: ListPhotoPinterestResponse): List<Photo> {
            return response.data.pins.map {

                // The hh pattern is a 12-hour clock with no AM/PM marker, so 01:05 and 13:05 both
                // format as 01:05.
                pinToPhoto(SimpleDateFormat("yyyy-MM-dd hh:mm").format(Date()),
                    it,
                    album,
                    favorite)
            }
        }
    }


    class PinterestSectionPhotoMapper(private val album: String, private val favorite: Boolean) :
        (ListPhotoPinterestResponse) -> List<Photo> {
        override fun invoke(response: ListPhotoPinterestResponse): List<Photo> {
            return response.data.pins.map {

                pinToPhoto(SimpleDateFormat("yyyy-MM-dd hh:mm").format(Date()),
                    it,
                    album,
                    favorite)
            }
        }
    }

    object FavoritePhotosMapper : (List<FavoriteEntity>) -> List<Photo> {
        override fun invoke(p1: List<FavoriteEntity>): List<Photo> {
            // Photo is built without a favorite argument here, while the local mappers copy it
            // from the entity.
            return p1.map { Photo(it.photoId, it.url, it.album, it.date, it.description) }
        }
    }

    object FavoritePhotoListMapper : (List<FavoriteEntity>) -> List<Photo> {
        override fun invoke(p1: List<FavoriteEntity>): List<Photo> {
            return p1.map { Photo(it.photoId, it.url, it.album, it.date, it.description) }
        }
    }

    object LocalPhotoListMapper : (List<PhotoEntity>) -> List<Photo> {
        override fun invoke(p1: List<PhotoEntity>): List<Photo> {
            return p1.map { Photo(it.photoId, it.url, it.album, it.date, it.description, it.favorite) }
        }
    }

    object LocalPhotoSingleMapper : (List<PhotoEntity>) -> List<Photo> {
        override fun invoke(p1: List<PhotoEntity>): List<Photo> {
            return p1.map { Photo(it.photoId, it.url, it.album, it.date, it.description, it.favorite) }
        }
    }
}
