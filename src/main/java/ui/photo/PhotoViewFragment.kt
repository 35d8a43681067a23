/*
 * Shows one photo taken from the "photo" argument. onViewCreated loads the photo's path with Glide
 * into imgPhoto; on success the card gets a radius and elevation of 5 and the loading spinner is
 * hidden, while a failed load leaves the spinner showing. A click on the card goes to
 * ClickDispatcher with the code 1. ImageViewerLauncher, run as an ad callback, opens the photo's
 * path full screen in StfalconImageViewer and loads it through PhotoImageLoader.
 */
package ui.photo

import ads.AdCallback
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.callbacks.ClickDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.ybq.android.spinkit.SpinKitView
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.domain.Photo
import com.stfalcon.imageviewer.StfalconImageViewer

class PhotoViewFragment : Fragment() {

    var photo: Photo? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            photo = requireArguments().getParcelable("photo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no photo nothing is loaded and the spinner stays visible.
        photo?.let {
            // With the DATA strategy, Glide caches the original fetched data on disk, not the
            // transformed result.
            Glide.with(requireContext())
                .asDrawable()
                .load(it.path)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {

                        // getView() is null-checked because the load can complete after the view
                        // has been destroyed.
                        getView()?.findViewById<CardView>(R.id.cardImage)?.apply {
                            setRadius(5.0f)
                        }
                        getView()?.findViewById<CardView>(R.id.cardImage)?.let { cardImage ->
                            cardImage.cardElevation = 5.0f
                        }
                        getView()?.findViewById<SpinKitView>(R.id.spin_kit)?.visibility =
                            View.GONE
                        // Returning false lets Glide go on to set the drawable into imgPhoto
                        // itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide's default handling; the
                        // spinner is not hidden on this path.
                        return false
                    }
                })
                .into(requireView().findViewById<AppCompatImageView>(R.id.imgPhoto))
        }

        requireView().findViewById<CardView>(R.id.cardImage)?.setOnClickListener(ClickDispatcher(this, 1))
    }

    class ImageViewerLauncher(private val fragment: PhotoViewFragment) : AdCallback {
        override fun onAdFinished() {
            // The viewer gets a one-item list holding the photo's path.
            val builder = StfalconImageViewer.Builder(
                fragment.requireContext(),
                listOf(fragment.photo?.path),
                PhotoImageLoader(fragment)
            )
            builder.show()
        }
    }
}
