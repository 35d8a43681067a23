/*
 * Error callback that rethrows every Throwable wrapped in an IllegalArgumentException.
 */
package app.callbacks

object ThrowOnError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = throw IllegalArgumentException(error)
}
