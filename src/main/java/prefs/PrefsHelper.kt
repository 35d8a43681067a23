package prefs

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The interstitial click counter, kept in the same preferences as PrefsStore.
 */
class PrefsHelper(activity: Activity) {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

    fun savePageClickedCount(count: Int) {
        prefs.edit().putInt("page_clicked_counted", count).apply()
    }
}
