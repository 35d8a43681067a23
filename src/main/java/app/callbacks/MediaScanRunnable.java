/*
 * Hides the progress indicator, asks the media scanner to index the file at path so it appears in
 * galleries, and reports the save location in a snackbar.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

public final class MediaScanRunnable
        implements Runnable {
    public final PhotoViewActivity activity;
    public final String path;

    public MediaScanRunnable(PhotoViewActivity photoViewActivity, String path) {
        this.activity = photoViewActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        activity.dismissProgress();
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path)));
        // The folder named here matches the Pictures subfolder, named after the app, that
        // SavePhotoTask writes to.
        String message = "Photo saved in " + activity.getString(R.string.app_name) + " Folder";
        SnackbarAction snackbarAction = new SnackbarAction(activity, message);
        activity.runWithPermission(snackbarAction, true);
    }
}
