package ads

import timber.log.Timber

/** A banner that failed to load; AdUtils then tries the next network. */
interface BannerFailCallback {
    fun onFailed(msg: String)
}

/** An interstitial load that failed, or an interstitial that closed. */
interface InterstitialLoadCallback {
    fun onFailed(msg: String?)

    fun onClosed()
}

/** A native ad load that failed. */
interface NativeCallback {
    fun onFailed(msg: String?)
}

/**
 * A Unity interstitial that failed to load: the load passes on to the network after UNITY.
 */
class UnityInterstitialCallback {
    fun onFailed(msg: String) {
        Timber.e(msg)
        AdUtils.loadAd(2, "UNITY")
    }
}
