package navigation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

object ActivityNavigator {
    /**
     * Starts cls from activity with each pair as an Intent extra of its own type.
     */
    fun start(activity: Activity, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) {
        val intent = Intent(activity, cls)
        for ((key, value) in pairs) {
            when (value) {
                null -> intent.putExtra(key, null as String?)
                is String -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
            }
        }
        activity.startActivity(intent)
    }
}
