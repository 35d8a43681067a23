/*
 * Error callback that logs each Throwable through Timber without rethrowing it.
 */
package app.callbacks

import timber.log.Timber

object LogError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Timber.e(it)
    }
}
