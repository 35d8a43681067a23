package ads

/**
 * The ad settings. Filled from the ads JSON by AdsJsonViewModel; read by AdUtils and BaseAdActivity.
 */
object AdConfig {
    var admobBannerId = ""
    var admobInterstitialId = ""
    var admobNativeId = ""
    var admobRewardedId = ""
    var admobRewardedInterstitialId = ""
    var admobOpenAppId = ""
    var keyword1 = ""
    var keyword2 = ""
    var keyword3 = ""
    var keyword4 = ""
    var keyword5 = ""
    var startAppId = ""
    var unityId = ""
    var unityBannerId = ""
    var unityInterstitialId = ""
    var unityRewardedId = ""

    /** Every clickInterval-th action shows an interstitial first. */
    var clickInterval = 3

    /** The ad networks in the order they are tried; the first one is asked first. */
    var adPriority: List<String> = listOf("ADMOB", "STARTAPP", "UNITY")
    val networks: List<String>
        get() = adPriority

    /** Items bought in the app; there is no billing here, so it stays empty. */
    val ITEMS: List<String> = emptyList()
}
