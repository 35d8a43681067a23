/*
 * Runs an ad waterfall over AdConfig.adPriority for AdMob, StartApp and Unity banners,
 * interstitials, native ads and Unity rewarded ads. Each load method reports failure by calling
 * loadAd with its own network name, which moves on to the entry after it in the list. A failed
 * load therefore walks down the priority order until a network succeeds or the list runs out.
 * Interstitials are loaded ahead of time into the network managers held by mAdManager, and
 * showInterstitial later shows the one from the network after a given name. A load must therefore
 * come before the show for that network, or the show falls back to onNotShown.
 */
package ads

import adstate.AdManager
import adstate.AdmobBannerListener
import adstate.AdmobInterstitialLoadCallback
import adstate.AdmobNativeAdListener
import adstate.AdmobNativeLoadedListener
import adstate.StartAppBannerListener
import adstate.StartAppDisplayListener
import adstate.StartAppInterstitialLoadListener
import adstate.StartAppManager
import adstate.StartAppNativeListener
import adstate.StartAppWideNativeListener
import adstate.UnityBannerListener
import adstate.UnityInterstitialLoadListener
import adstate.UnityInterstitialShowListener
import adstate.UnityRewardedLoadListener
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.unity3d.services.core.properties.SdkProperties
import timber.log.Timber
import rewarded.UnityRewardedCallback

public object AdUtils {

    /**
     * Shared by every interstitial load: whichever callback is set when an ad closes gets
     * onAdFinished.
     */
    @JvmField
    var adCallback: AdCallback? = null

    /**
     * Set by BaseAdActivity; null until then. Every method here needs it set.
     */
    var mAdManager: AdManager? = null

    /**
     * Shows an interstitial from the network that follows [current] in the priority list,
     * or finishes the callback when there is none.
     */
    @JvmStatic
    fun showInterstitial(callback: AdCallback, current: String) {
        // Walks every entry, and only an entry equal to current acts. Example: with priority
        // [ADMOB, UNITY, STARTAPP] and current ADMOB, the Unity interstitial is shown. With
        // current STARTAPP there is no next entry, so the callback finishes at once. If current is
        // not in the list, the callback is never called.
        AdConfig.adPriority.forEachIndexed { index, name ->
            val nextIndex = index + 1
            if (name == current) {
                if (nextIndex < AdConfig.adPriority.size) {
                    // An empty next entry means there is no further network, so the callback
                    // finishes instead of showing anything.
                    if (AdConfig.adPriority[nextIndex].isNotEmpty()) {
                        when (AdConfig.adPriority[nextIndex]) {
                            "STARTAPP" -> {
                                // Throws when the manager's StartApp loader is null, because the
                                // nullable cast is followed by !!.
                                val startApp = (mAdManager!!.startAppLoader as StartAppManager?)!!
                                val showCallback = StartAppShowCallback(callback)
                                // The ad exists only after loadStartAppInterstitial has stored it
                                // on the manager; without it, onNotShown runs instead of showAd.
                                startApp.startAppAd?.showAd(StartAppDisplayListener(startApp, showCallback))
                                if (startApp.startAppAd == null) {
                                    showCallback.onNotShown()
                                }
                            }
                            "UNITY" -> mAdManager!!.getUnityLoader().show(UnityShowCallback(callback))
                            "ADMOB" -> {
                                val admob = mAdManager!!.getAdMobLoader()
                                val showCallback = AdmobShowCallback(callback)
                                // The elvis branch runs only when no AdMob interstitial is held,
                                // reporting it as not shown.
                                admob.interstitialAd?.show(admob.activity) ?: showCallback.onNotShown()
                            }
                        }
                        // Returns after the first match that has a non-empty successor, so a later
                        // duplicate of current cannot act again.
                        return
                    }
                    callback.onAdFinished()
                } else {
                    callback.onAdFinished()
                }
            }
        }
    }

    @JvmStatic
    fun loadAdmobBanner(container: LinearLayoutCompat) {
        // With no AdMob banner id configured nothing happens, and the waterfall stops here rather
        // than moving on.
        if (AdConfig.admobBannerId.isNotEmpty()) {
            val admob = mAdManager!!.getAdMobLoader()
            // On failure the message is logged only if a Timber tree is planted, and the banner
            // request then passes to the network after ADMOB with the same container.
            val onFailed = object : BannerFailCallback {
                override fun onFailed(msg: String) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(msg)
                    }
                    loadAd(1, "ADMOB", container)
                }
            }
            val adView = AdView(container.context)
            // The adaptive banner width is in dp, so the pixel width is divided by the display
            // density.
            val display = admob.activity.windowManager.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            val density = metrics.density
            val width = container.width.toFloat()
            // Falls back to the screen width when the container is not laid out yet
            val adWidth = ((if (width == 0.0f) metrics.widthPixels.toFloat() else width) / density).toInt()
            // Example: a container not yet laid out on a 1080 px screen at density 2.625 gives
            // 1080 / 2.625 = 411.4, truncated to 411 dp. The standard BANNER size is used only if
            // the adaptive lookup yields null.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(admob.activity, adWidth)
                ?: AdSize.BANNER
            adView.setAdSize(adSize)
            adView.adUnitId = AdConfig.admobBannerId
            // The five configured keywords are attached to the request, with the same builder
            // chain as the AdMob interstitial.
            val request = AdRequest.Builder().addKeyword(AdConfig.keyword1).addKeyword(AdConfig.keyword2)
                .addKeyword(AdConfig.keyword3).addKeyword(AdConfig.keyword4).addKeyword(AdConfig.keyword5).build()
            adView.adListener = AdmobBannerListener(container, adView, onFailed)
            adView.loadAd(request)
        }
    }

    /**
     * Loads an ad of [type] from the network that follows [network] in the priority list.
     * Types: 1 = banner, 2 = interstitial, 3 = native, 4 = loaded by Unity only.
     */
    @JvmStatic
    fun loadAd(type: Int, network: String, container: LinearLayoutCompat? = null) {
        // Looks for the entry equal to network and loads from the one after it. The loop breaks
        // after the first such match, so each call asks only one network.
        val priority = AdConfig.adPriority
        for ((index, name) in priority.withIndex()) {
            val nextIndex = index + 1
            // Skips entries that differ from network or whose successor is missing or empty; if no
            // entry qualifies, nothing loads and no callback runs.
            if (name != network || nextIndex >= priority.size || priority[nextIndex].isEmpty()) {
                continue
            }
            when (priority[nextIndex]) {
                "STARTAPP" -> when (type) {
                    // Banner loads need the container, so a null container throws here.
                    1 -> loadStartAppBanner(container!!)
                    2 -> loadStartAppInterstitial()
                    // StartApp has no type-4 load, so the request passes on to the network after
                    // STARTAPP. Example: with [UNITY, STARTAPP, ADMOB], loadAd(4, "UNITY") reaches
                    // STARTAPP, recurses with STARTAPP and lands on ADMOB, where type 4 does
                    // nothing.
                    4 -> loadAd(4, "STARTAPP")
                    else -> loadStartAppNative()
                }
                "UNITY" -> when (type) {
                    1 -> loadUnityBanner(container!!)
                    2 -> {
                        val unity = mAdManager!!.getUnityLoader()
                        val loadCallback = UnityInterstitialCallback()
                        // Without an initialized Unity SDK, the load is reported failed through
                        // the callback at once instead of calling UnityAds.load.
                        if (!SdkProperties.isInitialized()) {
                            loadCallback.onFailed("unity sdk not initialized")
                        } else {
                            UnityAds.load(AdConfig.unityInterstitialId, UnityInterstitialLoadListener(loadCallback, unity))
                            // The show listener is stored on the Unity manager and shares
                            // loadCallback with the load listener.
                            unity.showListener = UnityInterstitialShowListener(loadCallback, unity)
                        }
                    }
                    // Unity has no native ad here, so type 3 moves on to the network after UNITY.
                    3 -> loadAd(3, "UNITY")
                    4 -> {
                        val unity = mAdManager!!.getUnityLoader()
                        val loadCallback = UnityRewardedCallback()
                        if (!SdkProperties.isInitialized()) {
                            loadCallback.onFailed("unity sdk not initialized")
                        } else {
                            UnityAds.load(AdConfig.unityRewardedId, UnityRewardedLoadListener(unity, loadCallback))
                        }
                    }
                }
                "ADMOB" -> when (type) {
                    1 -> loadAdmobBanner(container!!)
                    2 -> loadAdmobInterstitial()
                    // AdMob loads nothing for type 4, which ends the waterfall without any
                    // callback.
                    4 -> {
                    }
                    else -> loadAdmobNative()
                }
            }
            break
        }
    }

    @JvmStatic
    fun loadStartAppBanner(container: LinearLayoutCompat) {
        // As with the AdMob banner, an empty StartApp id ends the chain with no fallback.
        if (AdConfig.startAppId.isNotEmpty()) {
            // Fails fast when StartApp was not set up
            (mAdManager!!.startAppLoader as StartAppManager?)!!
            val onFailed = object : BannerFailCallback {
                override fun onFailed(msg: String) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(msg)
                    }
                    loadAd(1, "STARTAPP", container)
                }
            }
            // No explicit load call is made here; the listener receives only the fail callback,
            // which moves on to the network after STARTAPP.
            val banner = Banner(container.context, StartAppBannerListener(onFailed))
            container.visibility = View.VISIBLE
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Removes whatever the container already held before adding this banner at full size
            // and making the container visible.
            container.removeAllViews()
            container.addView(banner, params)
        }
    }

    @JvmStatic
    fun loadUnityBanner(container: LinearLayoutCompat) {
        if (AdConfig.unityBannerId.isNotEmpty()) {
            val unity = mAdManager!!.getUnityLoader()
            val onFailed = object : BannerFailCallback {
                override fun onFailed(msg: String) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(msg)
                    }
                    loadAd(1, "UNITY", container)
                }
            }
            val activity = unity.activity
            val bannerView = BannerView(activity, AdConfig.unityBannerId, UnityBannerSize.getDynamicSize(activity))
            // The listener is set before load() runs, so the load's result reaches it.
            bannerView.setListener(UnityBannerListener(container, onFailed))
            // An uninitialized SDK goes straight to the next network through onFailed, and the
            // view is never added.
            if (!SdkProperties.isInitialized()) {
                onFailed.onFailed("unity sdk not initialized")
            } else {
                bannerView.load()
                // Unlike the StartApp banner, existing views in the container are not removed
                // first.
                container.addView(bannerView)
            }
        }
    }

    @JvmStatic
    fun loadAdmobInterstitial() {
        val admob = mAdManager!!.getAdMobLoader()
        // Failure moves on to the network after ADMOB. Closing finishes whatever adCallback holds
        // at that moment, which is not necessarily the callback set when the ad was loaded.
        val loadCallback = object : InterstitialLoadCallback {
            override fun onFailed(msg: String?) {
                if (Timber.treeCount() > 0) {
                    Timber.e(msg)
                }
                loadAd(2, "ADMOB")
            }

            override fun onClosed() {
                adCallback?.onAdFinished()
            }
        }
        val request = AdRequest.Builder().addKeyword(AdConfig.keyword1).addKeyword(AdConfig.keyword2)
            .addKeyword(AdConfig.keyword3).addKeyword(AdConfig.keyword4).addKeyword(AdConfig.keyword5).build()
        // The loader callback receives the AdMob manager and the request along with loadCallback.
        InterstitialAd.load(
            admob.activity,
            AdConfig.admobInterstitialId,
            request,
            AdmobInterstitialLoadCallback(loadCallback, admob, request)
        )
    }

    @JvmStatic
    fun loadStartAppInterstitial() {
        val startApp = (mAdManager!!.startAppLoader as StartAppManager?)!!
        val loadCallback = object : InterstitialLoadCallback {
            override fun onFailed(msg: String?) {
                if (Timber.treeCount() > 0) {
                    Timber.e(msg)
                }
                loadAd(2, "STARTAPP")
            }

            override fun onClosed() {
                adCallback?.onAdFinished()
            }
        }
        val startAppAd = StartAppAd(startApp.context)
        // The new ad replaces any earlier one on the manager, and showInterstitial shows whichever
        // ad is stored there.
        startApp.startAppAd = startAppAd
        startAppAd.loadAd(StartAppInterstitialLoadListener(loadCallback))
        // loadCallback is kept on the manager as well as being passed to the load listener.
        startApp.loadCallback = loadCallback
    }

    @JvmStatic
    fun loadAdmobNative() {
        val admob = mAdManager!!.getAdMobLoader()
        val nativeCallback = object : NativeCallback {
            // Failures are not logged here; the request simply moves on to the network after
            // ADMOB.
            override fun onFailed(msg: String?) {
                loadAd(3, "ADMOB")
            }
        }
        // Earlier native ads are destroyed and the list is emptied before a new load, so ads from
        // earlier loads are released before new ones arrive.
        for (ad in admob.adNativeList) {
            ad.destroy()
        }
        admob.adNativeList.clear()
        val loader = AdLoader.Builder(admob.activity, AdConfig.admobNativeId)
            .forNativeAd(AdmobNativeLoadedListener(admob))
            .withAdListener(AdmobNativeAdListener(nativeCallback))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        // Unlike the banner and interstitial requests, the native request carries no keywords.
        loader.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun loadStartAppNative() {
        val startApp = (mAdManager!!.startAppLoader as StartAppManager?)!!
        // Two single-ad requests are made that differ only in image sizes, and neither downloads
        // bitmaps automatically.
        val preferences = NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(false)
            .setPrimaryImageSize(3)
        val nativeAd = StartAppNativeAd(startApp.context)
        nativeAd.loadAd(preferences, StartAppNativeListener(startApp, nativeAd))
        // The second request has its own listener, and neither load here is given a fail callback.
        val widePreferences = NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(false)
            .setPrimaryImageSize(4).setSecondaryImageSize(1)
        val wideNativeAd = StartAppNativeAd(startApp.context)
        wideNativeAd.loadAd(widePreferences, StartAppWideNativeListener(startApp, wideNativeAd))
    }
}
