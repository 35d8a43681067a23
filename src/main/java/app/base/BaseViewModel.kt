/*
 * Gathers RxJava subscriptions in disposables and disposes of them all when the ViewModel is
 * cleared.
 */
package app.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }
}
