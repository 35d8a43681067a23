package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import dialogs.DisclaimerDialog

class DismissDialogAndFinishAlt(
    val dialog: DisclaimerDialog,
    val activity: HomeActivity
) : (DisclaimerDialog) -> Unit {
    /**
     * The argument is ignored. The dialog given at construction is dismissed before the activity
     * finishes.
     */
    override fun invoke(it: DisclaimerDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
