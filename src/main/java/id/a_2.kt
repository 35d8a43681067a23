package id

import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import app.ads.w81

class a_2 {
    @JvmField
    val a = qd.a_2()

    init {
        ConcurrentHashMap<Any, Any>()
    }

    @JvmField
    val b = rd.b_2(this)

    fun a() {
        val registry = b
        // Instances are notified only while registry.c is set, and each must be a kd.a_2 or the
        // cast throws.
        if (registry.c) {
            val e = registry.a.e as HashSet<*>
            if (!e.isEmpty()) {
                for (instance in e) {
                    (instance as kd.a_2).a(w81(registry.d, registry, 4))
                }
            }
        }
    }
}
