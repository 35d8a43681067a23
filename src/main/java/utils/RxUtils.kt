package utils

import app.rx.RxExtensions
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import io.reactivex.Single

/** See [RxExtensions.withSchedulers]. */
fun <T> Single<T>.applySchedulers(schedulerProvider: SchedulerProvider): Single<T> =
    RxExtensions.withSchedulers(this, schedulerProvider)
