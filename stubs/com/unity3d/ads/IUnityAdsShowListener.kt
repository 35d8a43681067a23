// Stand-in for the Unity Ads show listener; the stand-in SDK shows nothing, so it calls none.
package com.unity3d.ads

interface IUnityAdsShowListener
