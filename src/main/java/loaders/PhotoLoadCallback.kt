package loaders

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.callbacks.PhotoPageChangeListener
import app.common.Resource
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.loader.ImageLoader
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import kotlinx.android.synthetic.main.activity_photo_view.*

/**
 * Fills the pager with the album's photos and opens it on the current photo; as the full-screen
 * viewer's loader it loads each path with Glide.
 */
class PhotoLoadCallback(private val activity: PhotoViewActivity) : Observer<Resource<List<Photo>>>, ImageLoader<String?> {

    /**
     * The adapter is set once; later emissions only replace the list and refresh it.
     */
    override fun onChanged(resource: Resource<List<Photo>>) {
        if (resource !is Resource.Success) return
        with(activity) {
            photos = ArrayList(resource.data)
            val adapter = viewPager.adapter
            if (adapter == null) {
                viewPager.adapter = activity.PhotoPagerAdapter(activity)
                viewPager.registerOnPageChangeCallback(PhotoPageChangeListener(activity))
            } else {
                adapter.notifyDataSetChanged()
            }
            val position = photos.indexOfFirst { it.photoId == viewModel.currentPhoto?.photoId }
            if (position >= 0) viewPager.setCurrentItem(position, false)
        }
    }

    override fun loadImage(imageView: ImageView, image: String?) {
        Glide.with(activity).load(image).into(imageView)
    }
}
