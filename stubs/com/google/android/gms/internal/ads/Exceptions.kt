// Stand-ins for two internal exception types of the Google Mobile Ads SDK that app/ads/*.java
// names: zzffi wraps an adapter failure, zzgti is a malformed serialized key.
package com.google.android.gms.internal.ads

class zzffi(cause: Throwable) : Exception(cause)

class zzgti : Exception()
