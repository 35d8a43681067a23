// Stand-ins for the User Messaging Platform (consent) internals that adstate/AdMobLoader.kt and
// app/ads/ConsentTaskRunnable.java name. The consent form loader (w0_2.a(context).c()) never holds
// a form config, so AdMobLoader.loadConsentForm reports "No available form" through its failure
// listener; no consent form is ever built or shown.
package e5

import adstate.ConsentFormErrorListener
import adstate.ConsentFormLoadListener
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.internal.consent_sdk.zzj
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Hands out one internal object. */
interface Provider<T> {
    fun zzb(): T
}

class w0_2 {
    fun c(): t_2 = t_2()

    companion object {
        @JvmStatic
        fun a(context: Context): w0_2 = w0_2()
    }
}

/** The consent form loader: [b] holds the form config, and none is ever set here. */
class t_2 {
    lateinit var a: Provider<y0.k_2>

    @JvmField
    val b = AtomicReference<u_2>()
}

/** A form config: base URL [a] and HTML [b]. */
class u_2(@JvmField val a: String, @JvmField val b: String)

abstract class h

class g_2(owner: h, config: u_2) {
    lateinit var a: Provider<Any>
}

/** The consent form. */
abstract class q_2 {
    @JvmField
    val e: Any? = null

    lateinit var g: WebView

    @JvmField
    val i = AtomicReference<p_2>()

    lateinit var d: u_2
}

abstract class y_2 {
    lateinit var a: Provider<z>

    @JvmField
    val b: Any? = null
}

/** The form's client; the form WebView is built in its context [a]. */
class z(@JvmField val a: Context)

abstract class c0_2

abstract class d0_2 {
    abstract fun zzb(): c0_2
}

class x(client: z, handler: Handler, bridge: c0_2) : WebView(client.a)

class w_2(webView: WebView) : WebViewClient()

class p_2(success: ConsentFormLoadListener, failure: ConsentFormErrorListener)

class n_2(form: q_2) : Runnable {
    override fun run() {
    }
}

object p0_2 {
    @JvmField
    val a = Handler(Looper.getMainLooper())
}

abstract class a1_2

/** The consent information. */
abstract class g1_2 {
    @JvmField
    val a: Context? = null

    @JvmField
    val b: Handler? = null

    @JvmField
    val d: k_2? = null

    @JvmField
    val e: t_2? = null

    @JvmField
    val f: RequestFactory? = null

    @JvmField
    val g: j1? = null

    @JvmField
    val h: ExecutorHolder? = null

    @Throws(zzj::class)
    abstract fun a(request: Any?): j0_2

    /** Builds the update request. */
    interface RequestFactory {
        fun a(activity: Activity, parameters: c7.e_2): Any?
    }

    /** Holds the executor success is delivered on. */
    abstract class ExecutorHolder {
        @JvmField
        val a: Executor? = null
    }
}

object k0_2 {
    @JvmStatic
    fun a(context: Context?): String = ""
}

abstract class j0_2

abstract class j1

/** The consent status: [a] the status (0, unknown), [b] the form config (none). */
class b_2 {
    @JvmField
    val a = 0

    @JvmField
    val b: u_2? = null
}

class i1_2(environment: j1?, request: j0_2?) {
    @Throws(zzj::class)
    fun a(): b_2 = b_2()
}

abstract class k_2 {
    @JvmField
    val b: SharedPreferences? = null
}

class v_2(listener: c7.c_2?, error: zzj?, kind: Int) : Runnable {
    override fun run() {
    }
}
