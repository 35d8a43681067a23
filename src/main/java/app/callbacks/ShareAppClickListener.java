/*
 * Click handler that opens a share chooser titled Share to. It carries a plain-text message made
 * of the share_message string, a space and the app's store web link.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity;

public final class ShareAppClickListener
        implements View.OnClickListener {
    public final HomeActivity activity;

    public ShareAppClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // The link is built from the package name at runtime, so it follows whatever app id is
        // installed.
        String storeLink = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String message = activity.getString(R.string.share_message) + " " + storeLink;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", message);
        // The text/plain type limits the chooser to apps that accept plain text.
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
