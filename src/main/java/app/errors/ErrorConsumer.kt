/*
 * Sends every Throwable it receives to Timber's error log and does nothing more.
 */
package app.errors

import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Logs each error.
 */
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
