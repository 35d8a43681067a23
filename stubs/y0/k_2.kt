// Stand-in for the User Messaging Platform's internal form builder that adstate/AdMobLoader.kt
// names under y0.k_2 (unrelated to Room's y0 names).
package y0

class k_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: e5.u_2? = null
}
