package app.callbacks

import timber.log.Timber

object LogOnError : (Throwable) -> Unit {
    /**
     * Every error is logged, not rethrown, so it never reaches RxJava's global error handler.
     */
    override fun invoke(error: Throwable) = Timber.e(error)
}
