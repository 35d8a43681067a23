package app.callbacks

import com.velsalix.purplewallpaperhd.presentation.main.SplashActivity
import update.UpdateInfo
import update.UpdateManager

class SplashCheckLambda(val consent: UpdateManager, val activity: SplashActivity) : (UpdateInfo) -> Unit {
    override fun invoke(it: UpdateInfo) {
        // Only availability 2 starts the update flow. Any other value proceeds straight to the
        // next screen.
        if (it.availability() == 2) consent.startUpdateFlow(it, activity, activity.updateRequestCode) else activity.proceedToNextScreen()
    }
}
