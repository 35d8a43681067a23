// Stand-in for the scoped coroutine base class that ic/z.kt extends (resume hooks J and e).
package kc

abstract class k_2<T> {
    open fun J(o: Any?) {
    }

    open fun e(o: Any?) {
    }
}
