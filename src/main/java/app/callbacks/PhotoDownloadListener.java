/*
 * Click handler that asks Glide for a download-only request of the current photo's path and hands
 * the resulting cached file to a ParallaxFileTarget bound to the activity.
 */
package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.ParallaxFileTarget;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

public final class PhotoDownloadListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoDownloadListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        com.bumptech.glide.RequestBuilder<java.io.File> requestBuilder = com.bumptech.glide.Glide.with(activity).downloadOnly();
        requestBuilder = requestBuilder.load(activity.getViewModel().currentPhoto.getPath());
        // The request runs asynchronously, so the target receives the file after Glide finishes,
        // not during this click.
        requestBuilder.into(new ParallaxFileTarget(activity));
    }
}
