/*
 * Fetches an ads configuration from the market apps in AppConfig.listMarketApp, trying them in
 * order until one succeeds. A success copies the response into the global AppConfig and AdConfig
 * settings and then posts it to adsLiveData. Only the last entry's failure is posted as an error.
 * currentIndex is kept between calls, so a later loadAds starts from the entry that last answered
 * or failed.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.data.remote.response.AdsJsonResponse
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository

import ads.AdConfig
import app.base.BaseViewModel
import app.common.Resource
import app.config.AppConfig
import app.rx.RxExtensions
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import androidx.lifecycle.MutableLiveData

class AdsJsonViewModel(
        private val adsJsonRepository: AdsJsonRepository,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    private var currentIndex = 0

    val adsLiveData by lazy { MutableLiveData<Resource<AdsJsonResponse>>() }

    fun loadAds() {
        val ads = RxExtensions.withSchedulers(adsJsonRepository.getAdsJson(AppConfig.listMarketApp[currentIndex]), schedulerProvider)
        val onSuccess: (AdsJsonResponse) -> Unit = { response ->
            AppConfig.sectionMode = response.sectionMode
            AppConfig.photoOwner = when (response.sectionMode) {
                true -> response.newUsername
                false -> response.username
            }
            AppConfig.albums = response.album

            AdConfig.admobBannerId = response.admobBannerId
            AdConfig.admobInterstitialId = response.admobInterstitialId
            AdConfig.admobNativeId = response.admobNativeId
            AdConfig.admobRewardedId = response.admobRewardedId
            AdConfig.admobRewardedInterstitialId = response.admobRewardedInterstitialId
            AdConfig.admobOpenAppId = response.admobOpenAppId

            AdConfig.keyword1 = response.admobHpk1
            AdConfig.keyword2 = response.admobHpk2
            AdConfig.keyword3 = response.admobHpk3
            AdConfig.keyword4 = response.admobHpk4
            AdConfig.keyword5 = response.admobHpk5

            AdConfig.startAppId = response.startappAppId

            AdConfig.clickInterval = response.interstitialInverval
            AdConfig.adPriority = response.listAds

            AdConfig.unityId = response.unityId
            AdConfig.unityBannerId = response.unityBanner
            AdConfig.unityInterstitialId = response.unityInterstitial

            if (response.initJumlahPhoto != 0) {
                // A zero count leaves the current photosPerPage unchanged.
                AppConfig.photosPerPage = response.initJumlahPhoto
            }
            adsLiveData.postValue(Resource.Success(response))
        }
        // Example with three entries: failures at 0 and 1 retry with indexes 1 and 2, and a
        // failure at 2 posts Resource.Error.
        val onError: (Throwable) -> Unit = {
            if (currentIndex == AppConfig.listMarketApp.size - 1) {
                adsLiveData.postValue(Resource.Error(it))
            } else {
                currentIndex++
                loadAds()
            }
        }
        // Each attempt, retries included, adds its own subscription to disposables.
        disposables.add(ads.subscribe(onSuccess, onError))
    }
}
