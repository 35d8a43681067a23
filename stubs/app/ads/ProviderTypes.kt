// Stand-ins for the Google Mobile Ads internal providers that app/ads/ProviderFactory.java names.
// Types only, with the members that file uses.
package app.ads

import java.util.concurrent.ScheduledExecutorService

interface rf2 {
    fun zzb(): Any?
}

interface jf2 : rf2

interface re0 : rf2

interface tn0 : rf2 {
    fun a(): Any?
}

abstract class gg1 : rf2 {
    @JvmField
    val a: Source? = null

    /** Where its value comes from. */
    interface Source {
        fun g(): Any?
    }
}

class fz0

class yy0(context: fz0, clock: Any?, dependency: Any?, value: String?, name: String?)

object oz1 {
    @JvmStatic
    fun j(value: Any?) {
        requireNotNull(value)
    }
}

class p70

class m80

object n80 {
    @JvmField
    val a = m80()
}

class sf1(provider: p70, executor: ScheduledExecutorService, instance: m80)
