package app.callbacks

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class PhotoSaveTargetAlt(val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        // The temp copy runs on the background scheduler and its result is delivered on the UI
        // thread, where the delayed share needs a Looper. A failed copy closes the wait dialog.
        val source = Single.fromCallable(TempPhotoCopyTask(activity, resource))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { activity.dismissProgress() }
            .subscribeOn(Schedulers.io())
        val observer = source.subscribe(
            FlowConsumer(SharePhotoAfterDelay(activity), 0),
            FlowConsumer(LogOnError, 0)
        )
        // Kept in the activity's disposables so the subscription can be disposed together with the
        // activity.
        activity.disposables.add(observer)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
