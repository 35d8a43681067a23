// Stand-in for the coroutine base class that ic/x0.kt extends: its context [b] and the exception
// hook s.
package ic

abstract class a_2<T>(@JvmField val b: tb.f_2, isCancellable: Boolean) {
    open fun s(exception: Throwable): Boolean = false
}
