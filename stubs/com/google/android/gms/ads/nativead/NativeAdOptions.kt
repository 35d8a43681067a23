// Stand-in for the Google Mobile Ads native ad options (default options only).
package com.google.android.gms.ads.nativead

class NativeAdOptions {
    class Builder {
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
