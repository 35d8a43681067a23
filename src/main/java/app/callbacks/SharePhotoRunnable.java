/*
 * Hides the progress indicator, then offers the image file at path to other apps through a share
 * chooser. The file is exposed as a content URI from the app's FileProvider.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.io.File;

public final class SharePhotoRunnable
        implements Runnable {
    public final PhotoViewActivity activity;
    public final String path;

    public SharePhotoRunnable(PhotoViewActivity photoViewActivity, String path) {
        this.activity = photoViewActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        activity.dismissProgress();
        String authority = activity.getPackageName() + ".fileprovider";
        File file = new File(path);
        // The authority must match a FileProvider declared as the package name plus .fileprovider.
        // If it does not, or if the path lies outside the provider's configured folders,
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // Gives the receiving app temporary read access to the content URI; without it, that app
        // cannot open the image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.STREAM", uri);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_photo)));
    }
}
