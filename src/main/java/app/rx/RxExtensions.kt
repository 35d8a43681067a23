package app.rx

import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Runs the work on the io scheduler and delivers its result on the ui scheduler.
 */
object RxExtensions {
    @JvmStatic
    fun <T> withSchedulers(single: Single<T>, schedulerProvider: SchedulerProvider): Single<T> =
        single.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())

    @JvmStatic
    fun withSchedulers(completable: Completable, schedulerProvider: SchedulerProvider): Completable =
        completable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
}
