/*
 * Error callback that rethrows every throwable wrapped in an IllegalArgumentException.
 */
package com.velsalix.purplewallpaperhd.presentation.main

object ThrowingErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throw IllegalArgumentException(throwable)
    }
}
