package com.velsalix.purplewallpaperhd

import android.content.Intent
import ads.AdConfig
import app.config.AppConfig
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun splashLoadsTheJsonAndOpensHome() {
        AppConfig.listMarketApp = listOf(serverUrl + "missing.json", serverUrl + "ads.json")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        waitUntil { nextStarted()?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertEquals(listOf("Purple", "Dark Purple"), AppConfig.albums)
        assertEquals("stub-admob-banner", AdConfig.admobBannerId)
        assertEquals(true, app.appOpenManager.isAdJsonLoaded)
    }
}
