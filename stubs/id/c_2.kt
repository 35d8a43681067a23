// Stand-in for the Koin 2.0 application logger that viewmodel/ViewModelUtils.kt reads as
// id.c_2.b; it is never at DEBUG.
package id

import org.koin.core.logger.Level
import timber.log.Timber

class c_2 {
    fun c(level: Level): Boolean = false

    fun a(msg: String) {
        Timber.d(msg)
    }

    companion object {
        @JvmField
        val b = c_2()
    }
}
