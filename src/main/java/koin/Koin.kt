package koin

import java.util.HashSet

import app.ads.w81

class Koin {
    @JvmField
    val scopeRegistry = qd.a_2()

    @JvmField
    val rootScope = rd.b_2(this)

    fun createEagerInstances() {
        // Instances are created only while rootScope.isRoot is set, and each must be a kd.a_2 or
        // the cast throws.
        if (rootScope.isRoot) {
            val createdAtStart = rootScope.beanRegistry.createdAtStart as HashSet<*>
            if (!createdAtStart.isEmpty()) {
                for (instance in createdAtStart) {
                    (instance as kd.a_2).get(w81(rootScope.koin, rootScope, 4))
                }
            }
        }
    }
}
