// Stand-in for the Unity Ads SDK state: the stand-in SDK is never initialized.
package com.unity3d.services.core.properties

object SdkProperties {
    @JvmStatic
    fun isInitialized(): Boolean = false
}
