/*
 * Tracks resumption in a volatile int that the updater finds by the name "_decision". afterResume
 * moves it from 0 to 2 once, and afterCompletion takes the same path.
 */
package coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class DispatchedCoroutine<T> : kc.k_2<T>() {
    companion object {
        @JvmField
        val decision: AtomicIntegerFieldUpdater<DispatchedCoroutine<*>> = AtomicIntegerFieldUpdater
                .newUpdater(DispatchedCoroutine::class.java, "_decision")
    }

    // 0 = undecided, 2 = resumed
    @Volatile
    private var _decision = 0

    override fun afterResume(o: Any?) {
        var resumed = false
        while (true) {
            when (_decision) {
                // A failed compareAndSet means _decision changed, so the loop reads it again and
                // retries.
                0 -> if (decision.compareAndSet(this, 0, 2)) {
                    resumed = true
                    break
                }
                // State 1 leaves resumed false, so the code after the loop runs.
                1 -> break
                else -> error("Already resumed")
            }
        }
        if (!resumed) {
            c0.e_2.g(null)
            throw NullPointerException()
        }
    }

    override fun afterCompletion(o: Any?) {
        afterResume(o)
    }
}
