// Stand-ins for the internals that adstate/AdManager.kt names: a request queue (w5_2, g6_2, a6_2,
// o6_2) and message builders (ml, sm, tm, sl, tl, nm, om, rl, un) of the Google Mobile Ads SDK.
// Types only, with the members that file uses.
package app.ads

interface ml {
    fun g(builder: sm)
}

abstract class sm {
    @JvmField
    var b: Any? = null

    @JvmField
    var c = false

    abstract fun o()

    abstract fun q(builder: nm)

    abstract fun r(value: String)
}

abstract class tm {
    abstract fun v(): tl

    abstract fun w(): om

    companion object {
        @JvmStatic
        fun E(message: tm, value: tl) {
        }
    }
}

abstract class tl {
    abstract fun k(): Any

    companion object {
        @JvmStatic
        fun y(message: tl, value: rl) {
        }
    }
}

abstract class sl {
    @JvmField
    var b: Any? = null

    @JvmField
    var c = false

    abstract fun o()

    abstract fun m(): Any
}

abstract class om {
    abstract fun k(): Any

    companion object {
        @JvmStatic
        fun x(message: om, value: String) {
        }
    }
}

abstract class nm {
    @JvmField
    var b: Any? = null

    @JvmField
    var c = false

    abstract fun o()

    abstract fun p(value: un)
}

abstract class rl

abstract class un

abstract class w5_2 : Thread() {
    @JvmField
    @Volatile
    var d = false
}

abstract class g6_2 {
    @JvmField
    val e = Any()

    @JvmField
    var k: Any? = null

    abstract fun zzj(): String

    abstract fun zzm(marker: String)
}

interface a6_2

class o6_2 {
    companion object {
        @JvmField
        var a = false

        @JvmStatic
        fun a(format: String, vararg args: Any?) {
        }

        @JvmStatic
        fun b(format: String, vararg args: Any?) {
        }

        @JvmStatic
        fun c(format: String, vararg args: Any?) {
        }
    }
}
