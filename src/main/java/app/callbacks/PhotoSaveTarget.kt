package app.callbacks

import android.graphics.drawable.Drawable
import app.repository.ErrorConsumer
import app.repository.ResultConsumer
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import loading.DownloadTarget
import observers.CallbackObserver
import sources.CallableSource
import uithread.UiThread
import workers.WorkerSchedulers
import java.io.File

class PhotoSaveTarget(val activity: PhotoViewActivity) : DownloadTarget<File>() {
    override fun onResourceReady(resource: File) {
        val disposables = activity.disposables
        // The save runs on the background scheduler and results come back on the UI thread, which
        // gives ShowPhotoAfterDelay a Looper to post on.
        val source = CallableSource(SavePhotoTask(activity, resource))
            .observeOn(UiThread.scheduler())
            .subscribeOn(WorkerSchedulers.background)
        val observer = CallbackObserver(
            ResultConsumer(ShowPhotoAfterDelay(activity), 1),
            ErrorConsumer(ThrowOnError, 1)
        )
        source.subscribe(observer)
        // Kept in the activity's disposables so the subscription can be disposed together with the
        // activity.
        disposables.add(observer)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
