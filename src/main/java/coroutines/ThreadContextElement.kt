package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Contravariant in S, so a ThreadContextElement of a supertype accepts narrower results.
 */
interface ThreadContextElement<in S> : CoroutineContext.Element {
    fun restoreThreadContext(oldState: S)

    fun updateThreadContext(context: CoroutineContext): String?
}
