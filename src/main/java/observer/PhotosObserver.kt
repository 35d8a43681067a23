package observer

import androidx.lifecycle.Observer
import app.common.Resource
import com.velsalix.purplewallpaperhd.domain.Photo
import ui.photo.PhotoListFragment

/**
 * Shows the first page of the album's photos each time they arrive; the grid is cleared first,
 * so a new emission replaces the items instead of adding to them.
 */
class PhotosObserver(private val fragment: PhotoListFragment) : Observer<Resource<List<Photo>>> {
    override fun onChanged(resource: Resource<List<Photo>>) {
        if (resource is Resource.Success) {
            fragment.photos = ArrayList(resource.data)
            fragment.adapter.clear()
            fragment.addPhotos(fragment.getPhotosPage(0))
        }
    }
}
