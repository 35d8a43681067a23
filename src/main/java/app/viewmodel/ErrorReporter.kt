package app.viewmodel

import app.logging.Logger

/**
 * Every call goes straight to Logger.logThrowable.
 */
object ErrorReporter : (Throwable) -> Unit by Logger::logThrowable
