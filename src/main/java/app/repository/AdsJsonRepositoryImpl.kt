/*
 * Passes ad configuration requests straight through to the API service and returns its Single
 * unchanged to callers of AdsJsonRepository.
 */
package app.repository

import com.velsalix.purplewallpaperhd.data.remote.response.AdsJsonResponse
import com.velsalix.purplewallpaperhd.data.remote.service.ApiService
import com.velsalix.purplewallpaperhd.domain.repository.AdsJsonRepository
import io.reactivex.Single

class AdsJsonRepositoryImpl(private val apiService: ApiService) : AdsJsonRepository {

    override fun getAdsJson(url: String): Single<AdsJsonResponse> {
        return apiService.getAdsJson(url)
    }
}
