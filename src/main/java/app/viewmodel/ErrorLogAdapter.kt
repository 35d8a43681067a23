package app.viewmodel

import timber.log.Timber

internal class ErrorLogAdapter(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Logs only when at least one Timber tree exists.
        if (Timber.treeCount() > 0) {
            Timber.e(error.localizedMessage)
        }
    }
}
