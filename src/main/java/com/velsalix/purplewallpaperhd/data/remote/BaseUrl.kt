package com.velsalix.purplewallpaperhd.data.remote

/**
 * The boards server; the system property "wallpaper.server.url" points it elsewhere.
 */
val BASE_URL: String
    get() = System.getProperty("wallpaper.server.url") ?: "http://localhost:8089/"
