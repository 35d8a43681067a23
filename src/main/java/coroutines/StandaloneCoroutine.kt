/*
 * Fire-and-forget coroutine. An uncaught failure of its job is handed to handleCoroutineException
 * with the coroutine's context. Returning true reports the exception as handled.
 */
package coroutines

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
open class StandaloneCoroutine(
        context: CoroutineContext,
        isCancellable: Boolean
) : AbstractCoroutine<Unit>(context, isCancellable) {
    /**
     * Always returns true after forwarding the exception to handleCoroutineException.
     */
    final override fun handleJobException(exception: Throwable) = true.apply {
        handleCoroutineException(context, exception)
    }
}
