// Stand-in for the StartApp SDK display listener: the stand-in SDK only reports ads not displayed.
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

interface AdDisplayListener {
    fun adNotDisplayed(ad: Ad)

    /** A displayed ad closed; the stand-in never displays one. */
    fun adHidden(ad: Ad)
}
