/*
 * Schedules MediaScanRunnable for the given file URL one second later on the caller's Looper. If
 * the calling thread has no Looper, the call does nothing.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity

class ShowPhotoAfterDelay(val activity: PhotoViewActivity) : (String) -> Unit {
    override fun invoke(fileUrl: String) {
        Looper.myLooper()?.let { looper ->
            val handler = Handler(looper)
            handler.postDelayed(MediaScanRunnable(activity, fileUrl), 1000)
        }
    }
}
