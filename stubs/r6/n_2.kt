// Stand-in for the Play services precondition helper that adstate/AdMobLoader.kt calls as
// r6.n_2.r(handler).
package r6

import android.os.Handler

object n_2 {
    @JvmStatic
    fun r(handler: Handler) {
    }
}
