// Stand-in for the Koin 2.0 root scope that koin/Koin.kt builds: it is the root, its bean registry
// holds the definitions created at start (none), and [koin] is the Koin it belongs to.
package rd

class b_2(@JvmField val koin: Any?) {
    @JvmField
    val beanRegistry = BeanRegistry()

    @JvmField
    val isRoot = true

    /** Its definitions. */
    class BeanRegistry {
        @JvmField
        val createdAtStart: Any = HashSet<Any>()
    }
}
