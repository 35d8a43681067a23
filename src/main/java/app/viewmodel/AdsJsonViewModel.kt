package app.viewmodel

import com.velsalix.purplewallpaperhd.data.remote.response.AdsJsonResponse
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository

import app.ads.AdsConfig
import app.base.BaseViewModel
import app.common.Resource
import app.config.AppConfig
import app.scheduler.SchedulerProvider

class AdsJsonViewModel(
        private val adsJsonRepository: AdsJsonRepository,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    /**
     * Never reset, so a later loadAds call starts from the last source tried.
     */
    private var currentIndex = 0

    val adsLiveData by lazy { androidx.lifecycle.o<Resource<AdsJsonResponse>>() }

    fun loadAds() {
        // An empty listMarketApp makes this index throw.
        val ads = c0.e_2.n(adsJsonRepository.getAdsJson(AppConfig.listMarketApp[currentIndex]), schedulerProvider)
        val onSuccess: (AdsJsonResponse) -> Unit = { response ->
            AppConfig.sectionMode = response.sectionMode
            AppConfig.photoOwner = when (response.sectionMode) {
                // sectionMode true takes newUsername as photo owner; false takes username.
                true -> response.newUsername
                false -> response.username
            }
            AppConfig.albums = response.album

            AdsConfig.adMobBannerId = response.admobBannerId
            AdsConfig.adMobInterstitialId = response.admobInterstitialId
            AdsConfig.adMobNativeId = response.admobNativeId
            AdsConfig.adMobRewardedId = response.admobRewardedId
            AdsConfig.adMobRewardedInterstitialId = response.admobRewardedInterstitialId
            AdsConfig.adMobOpenAppId = response.admobOpenAppId

            AdsConfig.adMobHpk1 = response.admobHpk1
            AdsConfig.adMobHpk2 = response.admobHpk2
            AdsConfig.adMobHpk3 = response.admobHpk3
            AdsConfig.adMobHpk4 = response.admobHpk4
            AdsConfig.adMobHpk5 = response.admobHpk5

            AdsConfig.startAppId = response.startappAppId

            AdsConfig.interstitialInterval = response.interstitialInverval
            AdsConfig.listAds = response.listAds

            AdsConfig.unityId = response.unityId
            AdsConfig.unityBannerPlacement = response.unityBanner
            AdsConfig.unityInterstitialPlacement = response.unityInterstitial

            if (response.initJumlahPhoto != 0) {
                // A zero initJumlahPhoto keeps the previous photosPerPage.
                AppConfig.photosPerPage = response.initJumlahPhoto
            }
            adsLiveData.i(Resource.Success(response))
        }
        // A failure moves on to the next source, and only the last source's error reaches
        // adsLiveData. With three sources, two failures retry and the third posts Error.
        val onError: (Throwable) -> Unit = {
            if (currentIndex == AppConfig.listMarketApp.size - 1) {
                adsLiveData.i(Resource.Error(it))
            } else {
                currentIndex++
                loadAds()
            }
        }
        val observer = cb.d_2<AdsJsonResponse>(onSuccess, onError)
        ads.a(observer)
        // One observer is added per attempt, retries included.
        disposables.b(observer)
    }
}
