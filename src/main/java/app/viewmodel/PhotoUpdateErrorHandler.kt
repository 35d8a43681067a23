package app.viewmodel

import timber.log.Timber

/**
 * Logs a failed next-page load; the photos already shown stay.
 */
object PhotoUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
