// Stand-ins for two Play services measurement internals that viewmodel/ViewModelUtils.kt names:
// the flag source interface l2_2 and the static n2_2.a.
package k5

interface l2_2 {
    fun zza_3(): Any?
}

object n2_2 {
    @JvmField
    val a: List<Any> = emptyList()
}
