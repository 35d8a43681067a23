// Stand-in for the coroutine exception handler entry that ic/x0.kt calls as d.c_2.c(context, e).
package d

object c_2 {
    @JvmStatic
    fun c(context: tb.f_2, exception: Throwable) {
    }
}
