package app.callbacks

import logging.Logger

object LogError : (Throwable) -> Unit {
    /**
     * Logs the error without rethrowing, so the failure is not propagated further.
     */
    override fun invoke(it: Throwable) {
        Logger.error(it)
    }
}
