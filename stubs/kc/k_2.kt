// Stand-in for the scoped coroutine base class that coroutines/DispatchedCoroutine.kt extends (resume
// hooks afterResume and afterCompletion).
package kc

abstract class k_2<T> {
    open fun afterResume(o: Any?) {
    }

    open fun afterCompletion(o: Any?) {
    }
}
