// Stand-in for the Koin 2.0 root scope that id/a_2.kt builds: [c] is true (root), [a].e holds the
// definitions created at start (none), [d] is the Koin it belongs to.
package rd

class b_2(@JvmField val d: Any?) {
    @JvmField
    val a = Definitions()

    @JvmField
    val c = true

    /** Its definitions. */
    class Definitions {
        @JvmField
        val e: Any = HashSet<Any>()
    }
}
