package display

import android.app.Activity
import android.util.DisplayMetrics

object DisplayUtils {
    /**
     * Fills displayMetrics from the activity's display and returns its height in pixels.
     */
    fun getScreenHeight(displayMetrics: DisplayMetrics, activity: Activity): Int {
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * Fills displayMetrics from the activity's display and returns its width in pixels.
     */
    fun getScreenWidth(displayMetrics: DisplayMetrics, activity: Activity): Int {
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }
}
