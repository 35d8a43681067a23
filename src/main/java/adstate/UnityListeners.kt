package adstate

import ads.BannerFailCallback
import ads.UnityInterstitialCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.services.banners.BannerView
import rewarded.UnityRewardedCallback

/** Reports a Unity banner that failed to load in [container]. */
class UnityBannerListener(
    private val container: LinearLayoutCompat,
    private val failCallback: BannerFailCallback
) : BannerView.IListener {
    override fun onBannerFailedToLoad(bannerAdView: BannerView, message: String) {
        failCallback.onFailed(message)
    }
}

/** Reports a Unity interstitial that failed to load. */
class UnityInterstitialLoadListener(
    private val loadCallback: UnityInterstitialCallback,
    private val unity: UnityAdManager
) : IUnityAdsLoadListener {
    override fun onUnityAdsFailedToLoad(placementId: String, message: String) {
        loadCallback.onFailed(message)
    }
}

/** Listens to the Unity interstitial AdUtils loaded once it is shown. */
class UnityInterstitialShowListener(
    private val loadCallback: UnityInterstitialCallback,
    private val unity: UnityAdManager
) : IUnityAdsShowListener

/** Reports a Unity rewarded ad that failed to load. */
class UnityRewardedLoadListener(
    private val unity: UnityAdManager,
    private val loadCallback: UnityRewardedCallback
) : IUnityAdsLoadListener {
    override fun onUnityAdsFailedToLoad(placementId: String, message: String) {
        loadCallback.onFailed(message)
    }
}
