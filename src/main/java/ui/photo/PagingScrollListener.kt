package ui.photo

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Adds the next page of 20 photos once the last shown item is scrolled into view.
 */
class PagingScrollListener(
    private val layoutManager: StaggeredGridLayoutManager,
    private val fragment: PhotoListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val itemCount = fragment.adapter.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPositions(null).max()
        if (lastVisible >= itemCount - 1) {
            // The shown items fill whole pages, except the last page, which is then the end.
            fragment.addPhotos(fragment.getPhotosPage((itemCount + 19) / 20))
        }
    }
}
