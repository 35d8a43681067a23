/*
 * Holds one activity's AdMob state and builds the consent form: the stored form configuration
 * becomes a transparent, script-enabled WebView that loads the form HTML and reports to a success
 * and a failure listener tied to this loader.
 */
package adstate

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.consent_sdk.zzj
import e5.a1_2
import e5.c0_2
import e5.d0_2
import e5.p0_2
import e5.w0_2
import e5.x
import e5.y_2
import e5.z

class AdMobLoader(val activity: Activity) {
    /**
     * Stays null until set elsewhere; BaseAdActivity.showAd reports the ad unavailable while it is
     * null.
     */
    var interstitialAd: InterstitialAd? = null
    var formData: a1_2? = null
    var onFormLoaded: (() -> Unit)? = null
    var adNativeList: MutableList<NativeAd> = ArrayList()

    fun loadConsentForm(activity: Activity) {
        val successListener = ConsentFormLoadListener(this, activity)
        val failureListener = ConsentFormErrorListener(this)
        val formLoader: e5.t_2 = w0_2.a(activity).c()

        // This check follows the form-loader lookup, so that lookup runs even when the call throws
        // off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Method must be call on main thread.")
        }
        val formConfig: e5.u_2? = formLoader.b.get()
        if (formConfig == null) {
            // No web view is built here; only the failure listener hears of it, with code 3.
            failureListener.onConsentFormLoadFailure(zzj(3, "No available form can be built.").a())
        } else {
            val builder: y0.k_2 = formLoader.a.zzb()
            builder.b = formConfig
            val form = e5.g_2(builder.a as e5.h, formConfig).a.zzb() as e5.q_2
            val webViewFactory = form.e as y_2
            val client: z = webViewFactory.a.zzb()
            val handler: Handler = p0_2.a
            r6.n_2.r(handler)
            val jsBridge: c0_2 = (webViewFactory.b as d0_2).zzb()
            val webView = x(client, handler, jsBridge)
            form.g = webView
            // Transparent, so the form's own HTML supplies the visible background.
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = e5.w_2(webView)
            // Both listeners are registered before the HTML loads, so the page's result or the
            // timeout can reach them.
            form.i.set(e5.p_2(successListener, failureListener))
            val formWebView: WebView = form.g
            val formContent: e5.u_2 = form.d
            formWebView.loadDataWithBaseURL(formContent.a, formContent.b, "text/html", "UTF-8", null)
            // Give the form 10 seconds to load before timing out
            handler.postDelayed(e5.n_2(form), 10000L)
        }
    }

}
