// Stand-in for the listener interface viewmodel/ViewModelUtils.kt implements under this name.
package k0

import android.view.View

interface j0_2 {
    fun a(view: View)

    fun b()
}
