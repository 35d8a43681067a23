// Stand-in for a Play services measurement flag that viewmodel/ViewModelUtils.kt reads as
// la_2.b.zza().zzd(); it holds no value.
package f5

class la_2 {
    fun zza(): la_2 = this

    fun zzd(): Any? = null

    companion object {
        @JvmField
        val b = la_2()
    }
}
