package adstate

import ads.AdConfig
import ads.UnityListener
import ads.UnityShowCallback
import android.app.Activity
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties

/**
 * The Unity state of an AdManager. Unity ads load only once the Unity SDK is initialized.
 */
class UnityAdManager(val activity: Activity) {
    var showListener: IUnityAdsShowListener? = null

    /**
     * No Unity interstitial is held here (nothing in the app starts the Unity SDK), so the show
     * passes on to the next network.
     */
    fun show(callback: UnityShowCallback) {
        callback.onNotShown()
    }

    /** Loads a Unity interstitial for [listener]; without the SDK it is unavailable at once. */
    fun loadAd(listener: UnityListener) {
        if (!SdkProperties.isInitialized()) {
            listener.onAdUnavailable()
        } else {
            UnityAds.load(AdConfig.unityInterstitialId, listener)
        }
    }
}
