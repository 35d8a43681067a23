/*
 * Click handler that fetches the current photo as a file through a Glide download-only request and
 * passes that file to a WallpaperFileTarget tied to the activity.
 */
package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;
import com.velsalix.purplewallpaperhd.presentation.main.WallpaperFileTarget;

public final class PhotoSetWallpaperListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoSetWallpaperListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.RequestBuilder<java.io.File> requestBuilder = com.bumptech.glide.Glide.with(activity).downloadOnly();
        requestBuilder = requestBuilder.load(activity.getViewModel().currentPhoto.getPath());
        // The download completes after this handler returns, and the target then receives the
        // file. No indicator is shown here while it runs.
        requestBuilder.into(new WallpaperFileTarget(activity));
    }
}
