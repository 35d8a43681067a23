// Stand-in for the crash-report stack trace trimming strategy that adstate/AdManager.kt names.
package v7

interface c_2 {
    fun a(trace: Array<StackTraceElement>): Any
}
