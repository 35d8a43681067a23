// Stand-in for the User Messaging Platform (consent) form error.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
