// Stand-in for the Unity Ads load listener: the stand-in SDK only reports failed loads.
package com.unity3d.ads

interface IUnityAdsLoadListener {
    fun onUnityAdsFailedToLoad(placementId: String, message: String)
}
