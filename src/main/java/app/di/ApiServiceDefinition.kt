/*
 * Creates the Retrofit ApiService on the container's OkHttpClient, reading bodies with Gson and
 * returning calls as RxJava 2 types.
 */
package app.di

import com.velsalix.purplewallpaperhd.data.remote.BASE_URL
import okhttp3.OkHttpClient
import org.koin.core.definition.Definition
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * BASE_URL must end in a slash, because Retrofit's Builder rejects a base URL whose path lacks
 * one.
 */
val ApiServiceDefinition: Definition<com.velsalix.purplewallpaperhd.data.remote.service.ApiService> = {
    val okHttpClient: OkHttpClient = get()
    val retrofit = retrofit2.Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    retrofit.create(com.velsalix.purplewallpaperhd.data.remote.service.ApiService::class.java)
}
