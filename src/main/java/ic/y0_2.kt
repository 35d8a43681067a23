package ic

import kotlin.coroutines.CoroutineContext

/**
 * Contravariant in S, so a y0_2 of a supertype accepts narrower results.
 */
interface y0_2<in S> : CoroutineContext.Element {
    fun R(result: S)

    fun C(result: CoroutineContext): String?
}
