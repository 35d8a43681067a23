// Stand-in for an internal type of the Google Mobile Ads SDK named by app/ads/AdViewSetup.java
// (opaque: no member is used).
package com.google.android.gms.ads.internal

class zzb
