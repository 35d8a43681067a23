/*
 * Retrofit endpoints returning RxJava streams: a single fetch of the ads JSON from a caller-given
 * address, and two pin-page fetches whose paths differ only in "boards" versus "sections".
 */
package com.velsalix.purplewallpaperhd.data.remote.service

import com.velsalix.purplewallpaperhd.data.remote.response.AdsJsonResponse
import com.velsalix.purplewallpaperhd.data.remote.response.ListPhotoPinterestResponse
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The boards server: the ads JSON and the pins of one board album or section page.
 */
interface ApiService {
    @GET
    fun getAdsJson(@Url url: String): Single<AdsJsonResponse>

    /**
     * With username "u" and album "a" this requests v3/pidgets/boards/u/a/pins/, resolved against
     * the base URL.
     */
    @GET("v3/pidgets/boards/{username}/{album}/pins/")
    fun getPhoto(
        @Path("username") username: String,
        @Path("album") album: String
    ): Observable<ListPhotoPinterestResponse>

    @GET("v3/pidgets/sections/{username}/{album}/pins/")
    fun getPhotoSection(
        @Path("username") username: String,
        @Path("album") album: String
    ): Observable<ListPhotoPinterestResponse>
}
