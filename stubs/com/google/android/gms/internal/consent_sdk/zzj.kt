// Stand-in for the consent SDK's internal error (an exception carrying a FormError).
package com.google.android.gms.internal.consent_sdk

import com.google.android.ump.FormError

class zzj(private val code: Int, private val text: String) : Exception(text) {
    fun a(): FormError = FormError(code, text)
}
