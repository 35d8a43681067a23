// Stand-in for the StartApp SDK banner listener: the stand-in SDK only reports banners not
// received.
package com.startapp.sdk.ads.banner

import android.view.View

interface BannerListener {
    fun onFailedToReceiveAd(banner: View)
}
