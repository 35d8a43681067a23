// Stand-in for the helper coroutines/DispatchedCoroutine.kt calls as c0.e_2.g(value).
package c0

object e_2 {
    @JvmStatic
    fun g(value: Any?) {
    }
}
