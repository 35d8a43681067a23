/*
 * Dialog callback that stores true under the "rate_dialog" preference key, then dismisses the
 * captured dialog and finishes the HomeActivity.
 */
package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.afollestad.materialdialogs.MaterialDialog

class RateDialogConfirm(
    val dialog: MaterialDialog,
    val activity: HomeActivity
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        activity.prefs.setBoolean("rate_dialog", true)
        dialog.dismiss()
        activity.finish()
    }
}
