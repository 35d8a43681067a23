/*
 * Decides whether another album page should be fetched by counting the photos that belong to the
 * page named by the digits in the first photo's album.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

class AlbumPageContinuation(
        private val viewModel: PhotoViewModel,
        private val title: String
) : (List<Photo>) -> Unit {
    override operator fun invoke(photos: List<Photo>): Unit {
        val pageNumber = photos.getOrNull(0)?.album?.filter { it.isDigit() }?.toInt() ?: 1
        val filtered = photos.filter {

            val photoAlbum = title.replace(" ".toPattern().toRegex(), "-")
            it.album == "$photoAlbum$pageNumber"
        }
        // Exactly 50 matches asks for the next page, while fewer but some fetch the same page
        // again.
        if (filtered.size == 50) {
            viewModel.loadNextPage("$title${pageNumber + 1}")
        } else if (!filtered.isEmpty()) {
            viewModel.loadNextPage("$title$pageNumber")
        }
    }
}
