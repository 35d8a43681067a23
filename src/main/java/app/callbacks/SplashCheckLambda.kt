package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

class SplashCheckLambda(val updateManager: AppUpdateManager, val activity: SplashActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(it: AppUpdateInfo) {
        // Only availability 2 starts the update flow. Any other value proceeds straight to the
        // next screen.
        if (it.updateAvailability() == 2) updateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, activity.updateRequestCode) else activity.proceedToNextScreen()
    }
}
