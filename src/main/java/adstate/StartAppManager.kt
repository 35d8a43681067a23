package adstate

import ads.InterstitialLoadCallback
import android.app.Activity
import android.content.Context
import com.startapp.sdk.adsbase.StartAppAd

/**
 * The StartApp state of an AdManager: the latest interstitial and the callback of its load.
 */
class StartAppManager(activity: Activity) {
    val context: Context = activity
    var startAppAd: StartAppAd? = null
    var loadCallback: InterstitialLoadCallback? = null
}
