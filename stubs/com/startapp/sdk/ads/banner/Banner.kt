// Stand-in for the StartApp SDK banner: an empty View that reports to its listener, on the main
// looper, that no banner was received. It never shows an ad.
package com.startapp.sdk.ads.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

class Banner(context: Context, listener: BannerListener) : View(context) {
    init {
        Handler(Looper.getMainLooper()).post { listener.onFailedToReceiveAd(this) }
    }

    /** It holds no ad, so it takes no height. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
    }
}
