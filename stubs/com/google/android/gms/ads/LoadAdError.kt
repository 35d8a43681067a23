// Stand-in for the Google Mobile Ads load error; the stand-in SDK reports only "no fill".
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    companion object {
        internal fun noFill() = LoadAdError(3, "No fill.")
    }
}
