package app.viewmodel

import timber.log.Timber

/**
 * Every call goes straight to Timber.e.
 */
object ErrorReporter : (Throwable) -> Unit by Timber::e
