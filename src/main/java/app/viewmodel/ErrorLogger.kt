package app.viewmodel

import timber.log.Timber

internal class ErrorLogger(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        // Logs only when at least one Timber tree exists.
        if (Timber.treeCount() > 0) {
            Timber.e(p1.localizedMessage)
        }
    }
}
