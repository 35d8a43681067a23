/*
 * Runnable that sets the home activity's backPressedOnce flag to false on whichever thread runs
 * it. It holds the activity until then.
 */
package app.callbacks;

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity;

public final class HomeResetRunnable
        implements Runnable {
    public final HomeActivity activity;

    public HomeResetRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        activity.backPressedOnce = false;
    }
}
