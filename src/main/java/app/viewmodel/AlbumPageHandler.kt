/*
 * Receives each local album emission, posts it to photosLiveData and then asks loadAlbumPage for
 * more; loadAlbumPage ignores album names it has already requested.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

import app.common.Resource
import app.config.AppConfig

class AlbumPageHandler(
        private val viewModel: PhotoViewModel,
        private val albumName: String,
        private val query: String
) : Function1<List<Photo>, Unit> {
    override operator fun invoke(photos: List<Photo>): Unit {
        with(viewModel.photosLiveData) { postValue(Resource.Success(photos)) }
        if (photos.isEmpty()) {
            // The list is empty here, so this is always page 1.
            val pageNumber = photos.size + 1
            viewModel.loadAlbumPage(albumName + pageNumber, query)
        } else {
            val album = albumName.toLowerCase()
            // A page at least photosPerPage long requests nothing more.
            if (photos.size < AppConfig.photosPerPage) {
                // The page number is taken from the digits of the first photo's album name.
                val pageNumber = photos.getOrNull(0)?.album?.filter { it.isDigit() }?.toInt() ?: 1
                val filtered = photos.filter {
                    val cAlbum = album.replace(" ".toPattern().toRegex(), "-")
                    it.album == "$cAlbum$pageNumber"
                }
                // Example: albumName "Sky Photos" and a first album of "sky-photos2" give page 2,
                // so 48 matches request "sky photos3" and 47 request "sky photos2" again.
                if (filtered.size >= 48) {
                    viewModel.loadAlbumPage("$album${pageNumber + 1}", query)
                } else {
                    viewModel.loadAlbumPage("$album$pageNumber", query)
                }
            }
        }
    }
}
