// Stand-ins for the crypto (key manager) internals bundled in the Google Mobile Ads SDK that
// app/ads/TypedKeyManager.java and app/ads/WrapperFactory.java name. Types only, with the members
// those files use.
package app.ads

import com.google.android.gms.internal.ads.zzgti
import java.security.GeneralSecurityException

interface yy1

abstract class a32 {
    @JvmField
    val b: Map<Class<*>, Any> = emptyMap()

    abstract fun a(): z22

    abstract fun b(): Int

    abstract fun d(): String

    @Throws(GeneralSecurityException::class)
    abstract fun e(key: tb2)

    @Throws(GeneralSecurityException::class)
    abstract fun g(key: tb2, primitive: Class<*>): Any
}

interface z22 {
    @Throws(zzgti::class)
    fun b(format: q92): tb2

    @Throws(GeneralSecurityException::class)
    fun d(format: tb2)

    @Throws(GeneralSecurityException::class)
    fun a(format: tb2): tb2
}

abstract class q92

abstract class o92

interface tb2 {
    fun i(): o92
}

abstract class b72 {
    companion object {
        @JvmStatic
        fun v(): na2 = na2()

        @JvmStatic
        fun B(key: b72, typeUrl: String) {
        }

        @JvmStatic
        fun C(key: b72, value: o92) {
        }

        @JvmStatic
        fun D(key: b72, materialType: Int) {
        }
    }
}

class na2 {
    @JvmField
    var b: Any? = null

    @JvmField
    var c = false

    fun o() {
    }

    fun m(): Any? = b
}

interface tz1 {
    @Throws(GeneralSecurityException::class)
    fun a(source: sz1): Any

    fun zza(): Class<*>

    fun zzb(): Class<*>
}

class sz1

class yz1(source: sz1)

interface sy1
