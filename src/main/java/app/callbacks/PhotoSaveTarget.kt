/*
 * Glide target that saves the downloaded file once it is ready. SavePhotoTask runs on the IO
 * scheduler, and its result comes back on the main thread to ShowPhotoAfterDelay through
 * ResultForwarder. A failure goes to ThrowOnError through ConsumerForwarder.
 */
package app.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class PhotoSaveTarget(val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val source = Single.fromCallable(SavePhotoTask(activity, resource))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        val observer = source.subscribe(
            ResultForwarder(ShowPhotoAfterDelay(activity), 1),
            ConsumerForwarder(ThrowOnError, 1)
        )
        // The subscription joins the activity's disposables, so disposing them cancels a save that
        // is still running.
        activity.disposables.add(observer)
    }

    /**
     * The target keeps no reference to the file, so clearing needs no cleanup.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
