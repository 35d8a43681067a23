/*
 * Dialog callback that dismisses the dialog captured at construction, then finishes the
 * HomeActivity that showed it.
 */
package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.afollestad.materialdialogs.MaterialDialog

class DismissDialogAndFinish(
    val dialog: MaterialDialog,
    val activity: HomeActivity
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
