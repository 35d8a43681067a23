// Stand-ins for the User Messaging Platform request types that app/ads/ConsentTaskRunnable.java
// names: request parameters (e_2), debug settings (a_2) and the update listeners (d_2, c_2).
package c7

class e_2 {
    @JvmField
    val a: a_2? = null
}

class a_2 {
    @JvmField
    val a = false
}

interface d_2

interface c_2
