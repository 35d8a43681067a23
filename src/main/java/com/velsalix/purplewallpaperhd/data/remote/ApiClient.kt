/*
 * Builds the Retrofit stack: an OkHttp client with 30-second connect, read and write timeouts, and
 * a generic factory that turns a service interface into a Gson- and RxJava2-backed implementation.
 */
package com.velsalix.purplewallpaperhd.data.remote

import java.util.concurrent.TimeUnit

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reified T lets T::class.java name the interface chosen at each call site.
 */
inline fun <reified T> createWebService(okHttpClient: OkHttpClient): T {
    return Retrofit.Builder().run {
        baseUrl(BASE_URL)
        client(okHttpClient)
        addConverterFactory(GsonConverterFactory.create(Gson()))
        addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        build().create(T::class.java)
    }
}

fun provideOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.SECONDS
    builder.connectTimeout(30, unit)
    builder.readTimeout(30, unit)
    builder.writeTimeout(30, unit)
    return builder.build()
}
