package ic

open class x0(
        context: tb.f_2,
        isCancellable: Boolean
) : a_2<Unit>(context, isCancellable) {
    /**
     * Always returns true after forwarding the exception to d.c_2.c.
     */
    final override fun s(exception: Throwable) = true.apply {
        d.c_2.c(b, exception)
    }
}
