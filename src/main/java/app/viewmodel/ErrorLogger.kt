package app.viewmodel

import app.logging.Logger

internal class ErrorLogger(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        // Logs only when at least one Logger output exists.
        if (Logger.outputCount() > 0) {
            Logger.logError(p1.localizedMessage)
        }
    }
}
