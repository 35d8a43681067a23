// Stand-in for the StartApp SDK load listener: the stand-in SDK only reports ads not received.
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

interface AdEventListener {
    fun onFailedToReceiveAd(ad: Ad)
}
