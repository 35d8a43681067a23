// Stand-in for the Google Mobile Ads banner/native listener: the stand-in SDK only reports
// failed loads.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {
    }
}
