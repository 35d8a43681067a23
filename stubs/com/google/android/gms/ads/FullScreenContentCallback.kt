// Stand-in for the Google Mobile Ads full-screen content callback: the stand-in SDK never shows an
// ad, so it never calls it.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {
    }
}
