package app.ui

import adstate.StartAppManager
import adstate.StartAppShowListener
import android.app.ProgressDialog
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import ads.AdCallback
import ads.AdConfig
import ads.AdMobListener
import ads.AdUtils
import ads.StartAppListener
import ads.UnityListener
import adstate.AdManager
import com.velsalix.purplewallpaperhd.R
import prefs.PrefsHelper

/**
 * Subclasses supply the layout; it is inflated in onCreate before any view lookup.
 */
abstract class BaseAdActivity : AppCompatActivity() {

    lateinit var progressLoadingDialog: ProgressDialog

    companion object {
        @JvmStatic
        fun showPleaseWait(activity: BaseAdActivity) {
            val message = activity.getString(R.string.please_wait)
            activity.showProgress(message)
        }
        const val NO_FLAGS = 0
    }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // lateinit: calling showProgress or dismissProgress before onCreate throws
        // UninitializedPropertyAccessException.
        progressLoadingDialog = ProgressDialog(this)

        // Banners load only for layouts containing adLayout. The AdManager is shared app-wide
        // through AdUtils until the activity that created it is destroyed.
        val adLayout = findViewById<LinearLayoutCompat>(R.id.adLayout)
        if(adLayout!=null) {
            if (AdUtils.mAdManager == null) {
                AdUtils.mAdManager = AdManager(this)
                loadInterstitial()
            }


            if (AdUtils.mAdManager != null) {
                // Only the first configured network is used. An empty list throws, and an unknown
                // name loads no banner.
                when (AdConfig.networks[0]) {
                    "UNITY" -> {
                        AdUtils.loadUnityBanner(
                            adLayout
                        )
                    }

                    "ADMOB" -> {
                        AdUtils.loadAdmobBanner(
                            adLayout
                        )
                    }

                    "STARTAPP" -> {
                        AdUtils.loadStartAppBanner(
                            adLayout
                        )

                    }
                }
            } else {
                AdUtils.mAdManager = AdManager(this)
            }
        }
    }

    override fun onDestroy() {
        // The shared AdManager holds the activity that created it; it goes with that activity.
        if (AdUtils.mAdManager?.getAdMobLoader()?.activity === this) AdUtils.mAdManager = null
        super.onDestroy()
    }

    fun dismissProgress(){
        if (progressLoadingDialog.isShowing) progressLoadingDialog.dismiss()
    }

    fun showProgress(msg: String) {
        if (!progressLoadingDialog.isShowing) {
            progressLoadingDialog.setMessage(msg)
            progressLoadingDialog.show()
        }
    }


    /**
     * The counter is read before incrementing. With clickInterval 3, counts 0, 3 and 6 show an ad,
     * and 1, 2, 4 and 5 call onAdFinished directly. clickInterval must be nonzero, or the modulo
     * throws. forceShow still increments the counter.
     */
    fun showAd(callback: AdCallback?, forceShow: Boolean = false) {
        AdUtils.adCallback = callback
        AdUtils.mAdManager?.let { adManager ->
            val shouldShow =
                forceShow || (adManager.preferences as PrefsHelper).prefs.getInt(
                    "page_clicked_counted",
                    0
                ) %  AdConfig.clickInterval == 0

            if (shouldShow) {
                (adManager.preferences as PrefsHelper).savePageClickedCount(
                    (adManager.preferences as PrefsHelper).prefs.getInt(
                        "page_clicked_counted",
                        0
                    ) + 1
                )
                when (AdConfig.networks[0]) {
                    "ADMOB" -> {
                        val adMobLoader = adManager.getAdMobLoader()
                        val adMob = AdMobListener(callback)
                        val interstitialAd = adMobLoader.interstitialAd
                        // An ad that is not loaded yet reports unavailable immediately; nothing is
                        // loaded here.
                        if (interstitialAd != null) {
                            interstitialAd.show(adMobLoader.activity)
                        } else {
                            adMob.onAdUnavailable()
                        }
                    }

                    "UNITY" -> {
                        adManager.getUnityLoader().loadAd(UnityListener(callback))
                    }

                    "STARTAPP" -> {
                        val startAppManager = adManager.startAppLoader as StartAppManager
                        val startApp = StartAppListener(callback)
                        startAppManager.startAppAd?.showAd(StartAppShowListener(startAppManager, startApp))
                        // A null startAppAd skips showAd and reports unavailable instead.
                        if (startAppManager.startAppAd == null) {
                            startApp.onAdUnavailable()
                        }
                    }
                }
            } else {
                callback?.onAdFinished()
                (adManager.preferences as PrefsHelper).savePageClickedCount(
                    (adManager.preferences as PrefsHelper).prefs.getInt(
                        "page_clicked_counted",
                        0
                    ) + 1
                )
            }
        } ?: run {
            // This creates the manager; no ad is shown and the callback runs at once.
            AdUtils.mAdManager = AdManager(this)
            loadInterstitial()
            callback?.onAdFinished()
        }
    }

    /** Loads the interstitial that showAd shows next, from the first configured network. */
    private fun loadInterstitial() {
        when (AdConfig.networks[0]) {
            "ADMOB" -> AdUtils.loadAdmobInterstitial()
            "STARTAPP" -> AdUtils.loadStartAppInterstitial()
        }
    }

    /** showAd for the viewer's actions that need a permission first. */
    fun runWithPermission(callback: AdCallback?, force: Boolean) = showAd(callback, force)

    /** showAd for a pending action of a fragment. */
    fun runAction(callback: AdCallback?, force: Boolean) = showAd(callback, force)

    /** showAd with nothing to run after it, then a toast of [msg]. */
    fun showAdWithToast(@StringRes msg: Int) {
        showAd(null)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** Like showAdWithToast, but the ad shows only while nothing is bought (AdConfig.ITEMS). */
    fun showAdIfNotPurchased(@StringRes msg: Int) {
        if (AdConfig.ITEMS.isEmpty()) {
            showAd(null)
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showPleaseWait() = showPleaseWait(this)

}
