/*
 * Play Core callback that receives the app update info while the splash screen runs. When an
 * update can be started, it launches an IMMEDIATE flow for the splash activity. The outcome comes
 * back to that activity as an activity result that carries its updateRequestCode, so the activity
 * must handle that code to continue after the flow.
 */
package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class SplashCheckLambda(val updateManager: AppUpdateManager, val activity: SplashActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(it: AppUpdateInfo) {
        // Only UPDATE_AVAILABLE starts the update flow. Any other value proceeds straight to the
        // next screen.
        if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) updateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode) else activity.proceedToNextScreen()
    }
}
