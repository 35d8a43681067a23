// Stand-in for the Google Mobile Ads native ad; the stand-in SDK never loads one.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    /** Would receive loaded native ads; the stand-in loader has none to give. */
    interface OnNativeAdLoadedListener
}
