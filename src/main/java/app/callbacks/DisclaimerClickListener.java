package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity;

public final class DisclaimerClickListener
        implements View.OnClickListener {
    public final HomeActivity activity;

    public DisclaimerClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        // A new dialog is built on each click and handed to the helper with
        // R.layout.dialog_disclaimer before show().
        z1.d_2 disclaimerDialog = new z1.d_2(homeActivity);
        r6.n_2.i(disclaimerDialog, R.layout.dialog_disclaimer, true, false, 54);
        disclaimerDialog.show();
    }
}
