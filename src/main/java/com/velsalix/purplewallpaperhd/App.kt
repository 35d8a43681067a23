/*
 * Application entry point: on creation it starts the ad SDKs, debug logging and the event bus,
 * then Koin dependency injection, and finally builds the app-open manager. An ad-JSON loaded event
 * later switches that manager on, and each activity handed to scheduleAdForActivity gets a delayed
 * ad task.
 */
package com.velsalix.purplewallpaperhd

import adcallbacks.AppOpenCallback
import adtasks.ShowAdRunnable

import app.provider.ApplicationProvider
import app.provider.ContextProvider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.aibangdev.myadslibrary.adsmanager.admob.AppOpenManager
import com.google.android.gms.ads.MobileAds
import com.startapp.sdk.adsbase.StartAppAd

import di.KoinModules

import events.AdJsonLoadedEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.startKoin
import org.koin.dsl.module

import timber.log.Timber

class App : Application(), AppOpenCallback {
    /**
     * Assigned only as the last step of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appOpenManager: AppOpenManager

    override fun scheduleAdForActivity(activity: Activity) {
        // Posts to the main looper, so the task runs on the UI thread 200 ms later, whichever
        // thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(ShowAdRunnable(activity), 200)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * EventBus delivers this on the main thread once onCreate has registered the app; it sets both
     * the enabled flag and the loaded flag on the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdJsonLoaded(event: AdJsonLoadedEvent) {
        appOpenManager.setAdsEnabled(true)
        appOpenManager.isAdJsonLoaded = true
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        StartAppAd.disableSplash()
        Timber.plant(Timber.DebugTree())
        EventBus.getDefault().register(this)
        startKoin {
            modules(module {
                // Exposes this Application as both a Context and an Application singleton for the
                // Koin modules loaded next.
                single<Context>(definition = ContextProvider(this@App))
                single<Application>(definition = ApplicationProvider(this@App))
            })
            modules(KoinModules.appModules)
        }
        appOpenManager = AppOpenManager(this, this)
    }
}
