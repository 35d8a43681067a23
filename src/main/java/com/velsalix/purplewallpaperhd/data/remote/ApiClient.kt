package com.velsalix.purplewallpaperhd.data.remote

import java.util.concurrent.TimeUnit

import nc.c_2

import o8.h

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import xd.g_2

import yd.a_2

/**
 * The reified T passes the service interface as T::class.java, and every service shares the given
 * OkHttpClient.
 */
inline fun <reified T> createWebService(okHttpClient: OkHttpClient): T {
    return Retrofit.Builder().run {
        a()
        b = okHttpClient
        d.add(a_2(h()))
        e.add(g_2())
        b().create(T::class.java)
    }
}

fun provideOkHttpClient(): OkHttpClient {
    val builder = OkHttpClient.Builder()
    val unit = TimeUnit.SECONDS
    builder.u = c_2.b(unit)
    builder.t = c_2.b(unit)
    builder.r = c_2.b(unit)
    return OkHttpClient(builder)
}
