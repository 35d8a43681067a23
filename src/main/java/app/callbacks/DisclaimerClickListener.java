/*
 * Click handler that opens a modal Material dialog whose body is the disclaimer layout. A new
 * dialog is built on every click.
 */
package app.callbacks;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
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
        MaterialDialog disclaimerDialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        // Passes a layout id rather than a ready view, with scrolling on and the vertical-padding,
        // horizontal-padding and wrap-content options off.
        DialogCustomViewExtKt.customView(disclaimerDialog, R.layout.dialog_disclaimer, null, true, false, false, false);
        disclaimerDialog.show();
    }
}
