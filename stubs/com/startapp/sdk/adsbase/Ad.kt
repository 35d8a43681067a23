// Stand-in for the StartApp SDK's ad base class: it only carries the reason a load failed.
package com.startapp.sdk.adsbase

abstract class Ad {
    var errorMessage: String? = null
        protected set
}
