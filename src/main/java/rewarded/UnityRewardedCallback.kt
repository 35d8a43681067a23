package rewarded

import ads.AdUtils
import timber.log.Timber

/**
 * A Unity rewarded ad that failed to load: the load passes on to the network after UNITY.
 */
class UnityRewardedCallback {
    fun onFailed(msg: String) {
        Timber.e(msg)
        AdUtils.loadAd(4, "UNITY")
    }
}
