// Stand-in for the app-open ad manager of the app's private ads library: while enabled and once
// the ads JSON is loaded, it tells the callback when an activity resumes. It never holds an ad,
// so showing finds none.
package com.aibangdev.myadslibrary.adsmanager.admob

import adcallbacks.AppOpenCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppOpenManager(application: Application, private val callback: AppOpenCallback) :
    Application.ActivityLifecycleCallbacks {
    private var adsEnabled = false
    var isAdJsonLoaded = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    /** Shows the app-open ad on [activity] if one is loaded; none ever is. */
    fun showAdIfAvailable(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (adsEnabled && isAdJsonLoaded) {
            callback.scheduleAdForActivity(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
