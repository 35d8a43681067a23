package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import dialogs.DisclaimerDialog

class RateDialogConfirm(
    val dialog: DisclaimerDialog,
    val activity: HomeActivity
) : (DisclaimerDialog) -> Unit {
    override fun invoke(it: DisclaimerDialog) {
        // The rate_dialog flag is stored before the dialog is dismissed and the activity finished.
        activity.prefs.setBoolean("rate_dialog", true)
        dialog.dismiss()
        activity.finish()
    }
}
