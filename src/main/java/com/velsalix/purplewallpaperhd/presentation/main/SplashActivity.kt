package com.velsalix.purplewallpaperhd.presentation.main

import adstate.AdMobLoader
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.callbacks.ResultForwarder
import app.callbacks.SplashCheckLambda
import app.common.Resource
import app.ui.BaseAdActivity
import app.viewmodel.AdsJsonViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.service.UpdateDataService
import events.AdJsonLoadedEvent
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: loads the ads and albums JSON, asks for consent, checks for an app update, then
 * opens HomeActivity. A JSON or update check that fails leads on with the defaults.
 */
class SplashActivity : BaseAdActivity() {

    val updateRequestCode = 1001

    private val adsJsonViewModel: AdsJsonViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adsJsonViewModel.adsLiveData.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    EventBus.getDefault().post(AdJsonLoadedEvent())
                    loadConsentForm()
                }
                is Resource.Error -> loadConsentForm()
                is Resource.Loading -> Unit
            }
        })
        adsJsonViewModel.loadAds()
    }

    private fun loadConsentForm() {
        val adLoader = AdMobLoader(this)
        adLoader.onFormLoaded = { checkForUpdate() }
        adLoader.loadConsentForm(this)
    }

    private fun checkForUpdate() {
        val manager = AppUpdateManagerFactory.create(this)
        // Without the Play Store the check fails at once and the app goes on.
        val appUpdateInfo = manager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener(ResultForwarder(SplashCheckLambda(manager, this), 0))
        appUpdateInfo.addOnFailureListener { proceedToNextScreen() }
    }

    /**
     * Opens HomeActivity; when a push message asked for it ("is_update"), also starts the album
     * refresh.
     */
    fun proceedToNextScreen() {
        if (intent.getBooleanExtra("is_update", false)) {
            ContextCompat.startForegroundService(this, Intent(this, UpdateDataService::class.java))
        }
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == updateRequestCode) proceedToNextScreen()
    }
}
