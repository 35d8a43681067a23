// Stand-ins for the Google Mobile Ads and consent internals that app/ads/ConsentTaskRunnable.java
// names (adapter initialisation, consent-update callbacks). Types only, with the members that
// file uses.
package app.ads

import android.content.Context
import android.os.RemoteException
import com.google.android.gms.internal.consent_sdk.zzj
import java.lang.ref.WeakReference

class d01 {
    @JvmField
    val g: WeakReference<Context>? = null

    @JvmField
    val f: Context? = null
}

class ek1 {
    @JvmField
    val a: Adapter? = null

    /** The mediation adapter it wraps. */
    interface Adapter {
        @Throws(RemoteException::class)
        fun o0(context: w4.b_2<Context>, callback: zw, configs: List<*>)
    }
}

interface zw {
    @Throws(RemoteException::class)
    fun a(message: String)
}

object d80 {
    @JvmStatic
    fun zzh(message: String, error: Throwable) {
    }
}

class v5_2(information: e5.g1_2, listener: c7.d_2, kind: Int) : Runnable {
    override fun run() {
    }
}

class dd0(kind: Int, listener: c7.c_2, error: zzj) : Runnable {
    override fun run() {
    }
}
