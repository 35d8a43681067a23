package adstate

import android.app.Activity
import com.google.android.ump.FormError
import timber.log.Timber

/**
 * Receives the consent form loaded for [activity] (through e5.p_2). No form is ever built here
 * (see AdMobLoader.loadConsentForm), so the splash goes on through ConsentFormErrorListener.
 */
class ConsentFormLoadListener(private val adLoader: AdMobLoader, private val activity: Activity)

/**
 * The consent form could not be loaded: the splash goes on through AdMobLoader.onFormLoaded.
 */
class ConsentFormErrorListener(private val adLoader: AdMobLoader) {
    fun onConsentFormLoadFailure(formError: FormError) {
        Timber.d(formError.message)
        adLoader.onFormLoaded?.invoke()
    }
}
