// Stand-in for the coroutine context types that ic/x0.kt and ic/y0_2.kt name (f_2, its element b_2).
package tb

interface f_2 {
    interface b_2
}
