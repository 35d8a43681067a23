package com.velsalix.purplewallpaperhd.service

import ae.a_2

/**
 * Error callback for each category's local photo read in UpdateDataService.
 */
internal object PhotoLoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        a_2.b(throwable)
    }
}
