// Stand-in for the Koin 2.0 duration measure that viewmodel/ViewModelUtils.kt calls as
// b1.b_2.e(code): the result [a] and the time taken in ms [b].
package b1

class b_2(@JvmField val a: Any?, @JvmField val b: Any?) {
    companion object {
        @JvmStatic
        fun e(code: () -> Any?): b_2 {
            val start = System.nanoTime()
            val result = code()
            return b_2(result, (System.nanoTime() - start) / 1e6)
        }
    }
}
