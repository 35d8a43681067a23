// Stand-in for the Unity Ads banner size.
package com.unity3d.services.banners

import android.content.Context

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getDynamicSize(context: Context): UnityBannerSize = UnityBannerSize(320, 50)
    }
}
