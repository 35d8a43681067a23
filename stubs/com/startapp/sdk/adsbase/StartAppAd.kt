// Stand-in for the StartApp SDK interstitial: a load reports "no fill" and a show reports "not
// displayed", each to the app's listener on the main looper. It never shows an ad.
package com.startapp.sdk.adsbase

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class StartAppAd(context: Context) : Ad() {
    fun loadAd(listener: AdEventListener) {
        errorMessage = "No fill"
        Handler(Looper.getMainLooper()).post { listener.onFailedToReceiveAd(this) }
    }

    fun showAd(listener: AdDisplayListener) {
        Handler(Looper.getMainLooper()).post { listener.adNotDisplayed(this) }
    }

    companion object {
        /** There is no splash ad to turn off. */
        @JvmStatic
        fun disableSplash() {
        }
    }
}
