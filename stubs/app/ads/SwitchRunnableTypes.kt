// Stand-ins for the Google Mobile Ads internals that app/ads/SwitchRunnable.java names (video
// player and event sinks). Types only, with the members that file uses.
package app.ads

abstract class px {
    abstract fun zzc()
}

interface f90

abstract class ia0 {
    @JvmField
    val g: f90? = null
}

abstract class m90 : f90 {
    @JvmField
    var h = false

    abstract fun c(command: String)

    abstract fun b()
}

abstract class ai0 {
    abstract fun b()
}

class xh2

class zl0(event: xh2, kind: Int)

abstract class li2 {
    @JvmField
    val f: Sink? = null

    abstract fun B(): xh2

    abstract fun D(event: xh2, type: Int, payload: zl0)

    /** Where its events go. */
    interface Sink {
        fun c()
    }
}
