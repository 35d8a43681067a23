/*
 * Supplies the schedulers for background work (io) and for delivering results (ui).
 */
package com.velsalix.purplewallpaperhd.core.threading

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler
    fun io(): Scheduler
}
