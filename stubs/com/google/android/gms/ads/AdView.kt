// Stand-in for the Google Mobile Ads banner view: an empty View whose every load reports
// "no fill" to its AdListener on the main looper. It never shows an ad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class AdView(context: Context) : View(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    /** The stand-in draws nothing, so the size is not kept. */
    fun setAdSize(adSize: AdSize) {
    }

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }
}
