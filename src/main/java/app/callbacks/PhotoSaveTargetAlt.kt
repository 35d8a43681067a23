package app.callbacks

import adstate.AdStateConsumer
import android.graphics.drawable.Drawable
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import loading.DownloadTarget
import observers.CallbackObserver
import sources.CallableSource
import uithread.UiThread
import workers.WorkerSchedulers
import java.io.File

class PhotoSaveTargetAlt(val activity: PhotoViewActivity) : DownloadTarget<File>() {
    override fun onResourceReady(resource: File) {
        val disposables = activity.disposables
        // The temp copy runs on the background scheduler and its result is delivered on the UI
        // thread, where the delayed share needs a Looper.
        val source = CallableSource(TempPhotoCopyTask(activity, resource))
            .observeOn(UiThread.scheduler())
            .subscribeOn(WorkerSchedulers.background)
        val observer = CallbackObserver(
            AdStateConsumer(ShowPhotoAfterDelayAlt(activity)),
            FlowConsumer(ThrowOnErrorAlt, 0)
        )
        source.subscribe(observer)
        // Kept in the activity's disposables so the subscription can be disposed together with the
        // activity.
        disposables.add(observer)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
