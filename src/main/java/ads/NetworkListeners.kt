package ads

import com.unity3d.ads.IUnityAdsLoadListener

/**
 * The user's action behind an AdMob interstitial: with no ad to show it runs at once.
 */
class AdMobListener(private val callback: AdCallback?) {
    fun onAdUnavailable() {
        callback?.onAdFinished()
    }
}

/**
 * The user's action behind a StartApp interstitial: with no ad to show it runs at once.
 */
class StartAppListener(private val callback: AdCallback?) {
    fun onAdUnavailable() {
        callback?.onAdFinished()
    }
}

/**
 * The user's action behind a Unity interstitial load: a failed load runs it at once.
 */
class UnityListener(private val callback: AdCallback?) : IUnityAdsLoadListener {
    fun onAdUnavailable() {
        callback?.onAdFinished()
    }

    override fun onUnityAdsFailedToLoad(placementId: String, message: String) {
        onAdUnavailable()
    }
}
