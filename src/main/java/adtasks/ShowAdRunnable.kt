package adtasks

import android.app.Activity
import com.velsalix.purplewallpaperhd.App

/**
 * Asks the app's AppOpenManager to show its app-open ad on [activity].
 */
class ShowAdRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        (activity.application as App).appOpenManager.showAdIfAvailable(activity)
    }
}
