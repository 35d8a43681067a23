package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

/**
 * This makes the same request as PhotoSetWallpaperListener, but the loaded result goes to a
 * ParallaxFileTarget. currentPhoto must be set before the click.
 */
public final class PhotoDownloadListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoDownloadListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoViewActivity photoViewActivity = this.activity;
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.b_2.c(photoViewActivity).c(photoViewActivity).j();
        requestBuilder.F = photoViewActivity.getViewModel().currentPhoto.getPath();
        requestBuilder.H = true;
        requestBuilder.x(new PhotoViewActivity.ParallaxFileTarget(photoViewActivity));
    }
}
