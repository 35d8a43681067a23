// Stand-in for the Unity Ads banner: an empty View whose load reports "no fill" to its listener
// on the main looper. It never shows an ad.
package com.unity3d.services.banners

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

class BannerView(activity: Activity, placementId: String, size: UnityBannerSize) : View(activity) {
    private var listener: IListener? = null

    fun setListener(listener: IListener) {
        this.listener = listener
    }

    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onBannerFailedToLoad(this, "No fill") }
    }

    /** The stand-in SDK only reports failed loads. */
    interface IListener {
        fun onBannerFailedToLoad(bannerAdView: BannerView, message: String)
    }
}
