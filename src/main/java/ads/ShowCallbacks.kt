package ads

/**
 * An interstitial StartApp could not show passes on to the next network in AdConfig.adPriority.
 */
class StartAppShowCallback(private val callback: AdCallback) {
    fun onNotShown() {
        AdUtils.showInterstitial(callback, "STARTAPP")
    }
}

/**
 * An interstitial Unity could not show passes on to the next network in AdConfig.adPriority.
 */
class UnityShowCallback(private val callback: AdCallback) {
    fun onNotShown() {
        AdUtils.showInterstitial(callback, "UNITY")
    }
}

/**
 * An interstitial AdMob could not show passes on to the next network in AdConfig.adPriority.
 */
class AdmobShowCallback(private val callback: AdCallback) {
    fun onNotShown() {
        AdUtils.showInterstitial(callback, "ADMOB")
    }
}
