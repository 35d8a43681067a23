package com.velsalix.purplewallpaperhd.domain.repository

import com.velsalix.purplewallpaperhd.data.remote.response.AdsJsonResponse
import io.reactivex.Single

/**
 * The remote ads and albums settings.
 */
interface AdsJsonRepository {
    fun getAdsJson(url: String): Single<AdsJsonResponse>
}
