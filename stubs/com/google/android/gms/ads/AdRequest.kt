// Stand-in for the Google Mobile Ads request and its builder; keywords are accepted and not used.
package com.google.android.gms.ads

class AdRequest {
    class Builder {
        fun addKeyword(keyword: String): Builder = this

        fun build(): AdRequest = AdRequest()
    }
}
