package adstate

import android.app.Activity
import com.google.android.ump.FormError
import timber.log.Timber

/**
 * Receives the consent form loaded for [activity] (through e5.p_2). No form is ever built here
 * (see AdLoader2.loadConsentForm), so the splash goes on through ConsentFormErrorListener.
 */
class ConsentFormLoadListener(private val adLoader: AdLoader2, private val activity: Activity)

/**
 * The consent form could not be loaded: the splash goes on through AdLoader2.onFormLoaded.
 */
class ConsentFormErrorListener(private val adLoader: AdLoader2) {
    fun b(formError: FormError) {
        Timber.d(formError.message)
        adLoader.onFormLoaded?.invoke()
    }
}
