// Stand-in for the Google Mobile Ads SDK's internal flag store used by app/ads/AdViewSetup.java:
// every flag reads false.
package com.google.android.gms.ads.internal.client

class zzba {
    fun a(key: Any?): Any = false

    companion object {
        @JvmStatic
        fun zzc(): zzba = zzba()
    }
}
