// Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2, not served here): the three members the
// app's DAO classes call, written from those callers.
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {
    /** The value a table change emits before the query runs again. */
    @JvmField
    val NOTHING = Any()

    /**
     * Runs [callable] on the database's query executor when subscribed and again after every change to one of
     * [tableNames], emitting each result.
     */
    @JvmStatic
    fun <T> createFlowable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Flowable<T> {
        val scheduler = Schedulers.from(database.queryExecutor)
        val changes = Flowable.create<Any>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    emitter.onNext(NOTHING)
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
            emitter.onNext(NOTHING)
        }, BackpressureStrategy.LATEST)
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .flatMapMaybe { Maybe.fromCallable(callable) }
    }

    /** Runs [callable] once per subscription. */
    @JvmStatic
    fun <T> createSingle(callable: Callable<T>): Single<T> = Single.fromCallable(callable)
}
