// Stand-ins for the Google Mobile Ads internals that app/ads/AdViewSetup.java names (the ad
// WebView wiring). Types only, with the members that file uses; nothing here shows an ad.
package app.ads

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.ads.internal.zzb
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

class xn0

class ro0

class yo0

class ep0

class vp0

class a60

class qp0

class t41

class kn1

class cz0

class dm1

class fr0

class gv

class p80

class q22(result: p80)

object wo {
    @JvmField
    val Z1: Any = Any()
}

/** The ad WebView. */
abstract class zc0(context: Context) : View(context) {
    abstract fun zzP(): Client

    abstract fun J(url: String, content: String)

    abstract fun D(path: String, handler: yx0)

    /** Its web client. */
    abstract class Client {
        @JvmField
        var g: q22? = null

        abstract fun b(
            p1: sx0, p2: yo0, p3: ep0, p4: tx0, p5: ux0, p6: Boolean, p7: gv, p8: zzb, p9: e0_2, p10: a60,
            p11: t41, p12: kn1, p13: cz0, p14: dm1, p15: Any?, p16: fr0, p17: Any?, p18: Any?
        )
    }
}

abstract class dr0 {
    abstract fun r0(view: Any, executor: Executor)

    abstract fun t0(view: zc0)
}

class hi0 {
    @JvmField
    var j: WeakReference<zc0>? = null
}

class w9_2 {
    @JvmField
    val b: s9_2? = null
}

interface s9_2 {
    fun zzn(view: zc0)
}

class sx0(setup: AdViewSetup)

class tx0(setup: AdViewSetup)

class ux0(setup: AdViewSetup)

class e0_2(setup: AdViewSetup)

class vx0(setup: AdViewSetup) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}

class wx0(setup: AdViewSetup) : View.OnClickListener {
    override fun onClick(v: View) {
    }
}

class xx0(view: zc0)

class yx0(setup: AdViewSetup, view: zc0)
