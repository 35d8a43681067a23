package adstate

import ads.BannerFailCallback
import ads.InterstitialLoadCallback
import ads.StartAppListener
import ads.StartAppShowCallback
import android.view.View
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import timber.log.Timber

/** Reports a StartApp banner that was not received. */
class StartAppBannerListener(private val failCallback: BannerFailCallback) : BannerListener {
    override fun onFailedToReceiveAd(banner: View) {
        failCallback.onFailed("StartApp banner not received")
    }
}

/** An interstitial AdUtils.showInterstitial asked StartApp for, closed or not displayed. */
class StartAppDisplayListener(
    private val startApp: StartAppManager,
    private val showCallback: StartAppShowCallback
) : AdDisplayListener {
    override fun adNotDisplayed(ad: Ad) {
        showCallback.onNotShown()
    }

    override fun adHidden(ad: Ad) = startApp.onClosed()
}

/** An interstitial BaseAdActivity.showAd asked StartApp for, closed or not displayed. */
class StartAppShowListener(
    private val startAppManager: StartAppManager,
    private val listener: StartAppListener
) : AdDisplayListener {
    override fun adNotDisplayed(ad: Ad) {
        listener.onAdUnavailable()
    }

    override fun adHidden(ad: Ad) = startAppManager.onClosed()
}

/** Reports a StartApp interstitial that was not received. */
class StartAppInterstitialLoadListener(private val loadCallback: InterstitialLoadCallback) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad) {
        loadCallback.onFailed(ad.errorMessage)
    }
}

/** Logs a StartApp native ad that was not received. */
class StartAppNativeListener(
    private val startApp: StartAppManager,
    private val nativeAd: StartAppNativeAd
) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad) {
        Timber.e(ad.errorMessage)
    }
}

/** Logs a wide StartApp native ad that was not received. */
class StartAppWideNativeListener(
    private val startApp: StartAppManager,
    private val nativeAd: StartAppNativeAd
) : AdEventListener {
    override fun onFailedToReceiveAd(ad: Ad) {
        Timber.e(ad.errorMessage)
    }
}
