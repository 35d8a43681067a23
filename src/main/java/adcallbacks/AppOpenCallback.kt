package adcallbacks

import android.app.Activity

/**
 * Told by the AppOpenManager when an app-open ad may be shown on [activity].
 */
interface AppOpenCallback {
    fun scheduleAdForActivity(activity: Activity)
}
