// Stand-in for the StartApp SDK native ad request settings; they are accepted and not used.
package com.startapp.sdk.ads.nativead

class NativeAdPreferences {
    fun setAdsNumber(count: Int): NativeAdPreferences = this

    fun setAutoBitmapDownload(download: Boolean): NativeAdPreferences = this

    fun setPrimaryImageSize(size: Int): NativeAdPreferences = this

    fun setSecondaryImageSize(size: Int): NativeAdPreferences = this
}
