package ic

/**
 * Contravariant in S, so a y0_2 of a supertype accepts narrower results.
 */
interface y0_2<in S> : tb.f_2.b_2 {
    fun R(result: S)

    fun C(result: tb.f_2): String?
}
