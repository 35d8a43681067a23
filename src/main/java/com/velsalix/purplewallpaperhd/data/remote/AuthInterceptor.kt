/*
 * Adds JSON content headers and a bearer token to each outgoing OkHttp request.
 */
package com.velsalix.purplewallpaperhd.data.remote

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(var accessToken: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = with(chain) {
        val builder = request().newBuilder()
        builder.header("Content-Type", "application/json")
        builder.header("Accept", "application/json")
        // addHeader appends rather than replaces, so any Authorization header already on the
        // request is kept alongside this one.
        builder.addHeader("Authorization", "Bearer $accessToken")
        val newRequest = builder.build()
        proceed(newRequest)
    }
}
