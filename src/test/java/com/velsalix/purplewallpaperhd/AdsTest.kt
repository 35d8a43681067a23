/*
 * Checks the ad layer of the home screen under Robolectric. It covers three cases: a banner ends
 * up in the ad layout under the ADMOB, STARTAPP, UNITY priority; every clickInterval-th action
 * tries an interstitial while the others finish at once; and destroying one screen leaves the
 * shared ad manager bound to the screen still alive.
 */
package com.velsalix.purplewallpaperhd

import ads.AdCallback
import ads.AdConfig
import ads.AdUtils
import android.app.Activity
import androidx.appcompat.widget.LinearLayoutCompat
import app.config.AppConfig
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.startapp.sdk.ads.banner.Banner
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class AdsTest : AppTest() {
    @Before
    fun configure() {
        AppConfig.photoOwner = "nobody"
        AdConfig.adPriority = listOf("ADMOB", "STARTAPP", "UNITY")
        AdConfig.admobBannerId = "banner"
        AdConfig.startAppId = "startapp"
        AdConfig.unityBannerId = "unity-banner"
        AdConfig.clickInterval = 3
        // Cleared so that the manager read in the tests comes from the screens each test starts.
        AdUtils.mAdManager = null
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun aBannerThatGetsNoFillFallsBackAlongThePriority() {
        val adLayout = home().findViewById<LinearLayoutCompat>(R.id.adLayout)!!
        // The banner arrives through background work, so the looper runs until the layout gets a
        // child.
        waitUntil { adLayout.childCount > 0 }
        assertTrue(adLayout.getChildAt(0) is Banner)
    }

    @Test
    fun everyClickIntervalthActionTriesAnAdAndEveryActionRuns() {
        val home = home()
        // Removing the counter makes the count start from zero, so with clickInterval 3 the
        // actions tried are 0, 3 and 6.
        home.prefs.preferences.edit().remove("page_clicked_counted").commit()
        val shown = ArrayList<Int>()
        val ran = ArrayList<Int>()
        val loader = AdUtils.mAdManager!!.getAdMobLoader()
        for (i in 0..9) {
            // Actions 7 to 9 find no loaded interstitial, so action 9 runs its callback even
            // though it falls on the interval.
            loader.interstitialAd = if (i < 7) object : InterstitialAd() {
                override fun show(activity: Activity) {
                    shown += i
                }
            } else null
            home.showAd(object : AdCallback {
                override fun onAdFinished() {
                    ran += i
                }
            })
        }
        assertEquals(listOf(0, 3, 6), shown)
        // Shown actions are absent from this list because the overridden show never finishes the
        // ad.
        assertEquals(listOf(1, 2, 4, 5, 7, 8, 9), ran)
    }

    @Test
    fun aClosedScreenTakesItsAdManagerAlongAndTheNextActionStillRuns() {
        val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val second = home()
        // The first screen is destroyed after the second exists, and the manager must still answer
        // for the second.
        first.pause().stop().destroy()
        var ran = false
        second.showAd(object : AdCallback {
            override fun onAdFinished() {
                ran = true
            }
        })
        assertTrue(ran)
        assertSame(second, AdUtils.mAdManager!!.getAdMobLoader().activity)
    }
}
