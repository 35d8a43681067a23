/*
 * Tests app start under Robolectric. splashOpens sets up SplashActivity, waits for the first
 * activity it starts and returns that activity's class name. Two tests point
 * AppConfig.listMarketApp at JSON sources on the test server: one has a failing source followed by
 * a working one, the other has only failing sources. Both check that home still opens and which
 * config values were or were not replaced. The third test posts AdJsonLoadedEvent and checks that
 * resuming any activity queues a main-looper task 200 ms ahead.
 */
package com.velsalix.purplewallpaperhd

import ads.AdConfig
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import app.config.AppConfig
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import events.AdJsonLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {
    private fun splashOpens(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: String? = null
        // The also block stores the class name only when a start was seen, so the wait ends at the
        // first started activity.
        waitUntil { nextStarted()?.also { next = it.component!!.className } != null }
        return next!!
    }

    @Test
    fun splashLoadsTheJsonFromTheFirstSourceThatAnswersThenOpensHome() {
        AppConfig.albums = listOf("Purple")
        // missing.json comes first, so passing requires the loader to move on to ads.json after a
        // failing source.
        AppConfig.listMarketApp = listOf(serverUrl + "missing.json", serverUrl + "ads.json")
        assertTrue(EventBus.getDefault().isRegistered(app))
        assertEquals(HomeActivity::class.java.name, splashOpens())
        // The JSON replaced the one-album list set above with two albums.
        assertEquals(listOf("Purple", "Dark Purple"), AppConfig.albums)
        assertEquals("wallpapers", AppConfig.photoOwner)
        assertEquals("stub-admob-banner", AdConfig.admobBannerId)
        assertEquals(listOf("ADMOB", "STARTAPP", "UNITY"), AdConfig.adPriority)
        assertTrue(app.appOpenManager.isAdJsonLoaded)
    }

    @Test
    fun noReachableJsonStillLeadsHomeWithTheDefaults() {
        AppConfig.albums = listOf("Purple")
        AppConfig.listMarketApp = listOf(serverUrl + "missing.json", serverUrl + "gone.json")
        assertEquals(HomeActivity::class.java.name, splashOpens())
        // With no reachable source, the list set above is kept and the ad JSON counts as not
        // loaded.
        assertEquals(listOf("Purple"), AppConfig.albums)
        assertEquals(false, app.appOpenManager.isAdJsonLoaded)
    }

    @Test
    fun appOpenAdIsScheduledWhenAnActivityResumesOnceTheJsonIsIn() {
        EventBus.getDefault().post(AdJsonLoadedEvent())
        // Running the main looper delivers the event before the activity is built.
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(Activity::class.java).create().start().resume()
        // Time from now to the next queued main-looper task, which must be exactly 200 ms.
        val delay = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
        assertEquals(200L, delay)
        // Once 200 ms pass, the scheduled task has run and nothing else is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }
}
