/*
 * Schedules SharePhotoRunnable for the given file URL 1000 ms later on the calling thread's
 * Looper. On a thread without a Looper, nothing is scheduled.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity

class SharePhotoAfterDelay(val activity: PhotoViewActivity) : (String) -> Unit {
    override fun invoke(fileUrl: String) {
        Looper.myLooper()?.let { looper ->
            val handler = Handler(looper)
            handler.postDelayed(SharePhotoRunnable(activity, fileUrl), 1000)
        }
    }
}
