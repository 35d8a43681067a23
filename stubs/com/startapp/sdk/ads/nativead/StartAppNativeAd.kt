// Stand-in for the StartApp SDK native ad: every load reports "no fill" to the listener on the
// main looper.
package com.startapp.sdk.ads.nativead

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class StartAppNativeAd(context: Context) : Ad() {
    fun loadAd(preferences: NativeAdPreferences, listener: AdEventListener) {
        errorMessage = "No fill"
        Handler(Looper.getMainLooper()).post { listener.onFailedToReceiveAd(this) }
    }
}
