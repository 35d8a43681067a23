package adstate

import ads.AdUtils
import ads.BannerFailCallback
import ads.InterstitialLoadCallback
import ads.NativeCallback
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/** Reports an AdMob banner that failed to load in [container]. */
class AdmobBannerListener(
    private val container: LinearLayoutCompat,
    private val adView: AdView,
    private val failCallback: BannerFailCallback
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        failCallback.onFailed(error.message)
    }
}

/**
 * Keeps a loaded AdMob interstitial in [adLoader] until it closes, then runs the user's action
 * and loads the next one; reports an interstitial that failed to load.
 */
class AdmobInterstitialLoadCallback(
    private val loadCallback: InterstitialLoadCallback,
    private val adLoader: AdMobLoader,
    private val request: AdRequest
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        adLoader.interstitialAd = ad
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                adLoader.interstitialAd = null
                loadCallback.onClosed()
                AdUtils.loadAdmobInterstitial()
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loadCallback.onFailed(error.message)
    }
}

/** Receives the AdMob native ads for [adLoader]'s adNativeList. */
class AdmobNativeLoadedListener(private val adLoader: AdMobLoader) : NativeAd.OnNativeAdLoadedListener

/** Reports an AdMob native load that failed. */
class AdmobNativeAdListener(private val nativeCallback: NativeCallback) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        nativeCallback.onFailed(error.message)
    }
}
