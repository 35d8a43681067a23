package ui.photo

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.stfalcon.imageviewer.loader.ImageLoader

/**
 * The full-screen viewer's loader for a page: loads each path with Glide.
 */
class PhotoImageLoader(private val fragment: PhotoViewFragment) : ImageLoader<String?> {
    override fun loadImage(imageView: ImageView, image: String?) {
        Glide.with(fragment).load(image).into(imageView)
    }
}
