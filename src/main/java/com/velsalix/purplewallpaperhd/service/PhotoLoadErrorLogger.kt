/*
 * Error callback that logs each photo-load failure through Timber, then returns.
 */
package com.velsalix.purplewallpaperhd.service

import timber.log.Timber

internal object PhotoLoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
