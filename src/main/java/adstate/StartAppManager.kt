package adstate

import ads.AdUtils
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

    /** The shown interstitial closed: runs the user's action and loads the next one. */
    fun onClosed() {
        startAppAd = null
        loadCallback?.onClosed()
        AdUtils.loadStartAppInterstitial()
    }
}
