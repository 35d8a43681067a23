package com.velsalix.purplewallpaperhd.data.remote.response

/**
 * The ads JSON: album settings and ad ids, read by Gson under these field names.
 */
class AdsJsonResponse(
    val sectionMode: Boolean,
    val newUsername: String,
    val username: String,
    val album: List<String>,
    val admobBannerId: String,
    val admobInterstitialId: String,
    val admobNativeId: String,
    val admobRewardedId: String,
    val admobRewardedInterstitialId: String,
    val admobOpenAppId: String,
    val admobHpk1: String,
    val admobHpk2: String,
    val admobHpk3: String,
    val admobHpk4: String,
    val admobHpk5: String,
    val startappAppId: String,
    val interstitialInverval: Int,
    val listAds: List<String>,
    val unityId: String,
    val unityBanner: String,
    val unityInterstitial: String,
    val initJumlahPhoto: Int
)
