// Stand-in for the Google Mobile Ads interstitial load callback: the stand-in SDK only reports
// failed loads.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    /** Never called by the stand-in SDK. */
    open fun onAdLoaded(ad: InterstitialAd) {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}
