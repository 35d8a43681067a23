// Stand-in for the Unity Ads SDK: every load reports "no fill" to the listener on the main
// looper. It never shows an ad.
package com.unity3d.ads

import android.os.Handler
import android.os.Looper

object UnityAds {
    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        Handler(Looper.getMainLooper()).post { listener.onUnityAdsFailedToLoad(placementId, "No fill") }
    }
}
