package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

/**
 * Loads the current photo's path and passes the result to a WallpaperFileTarget on this activity.
 */
public final class PhotoSetWallpaperListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoSetWallpaperListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        PhotoViewActivity photoViewActivity = this.activity;
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.b_2.c(photoViewActivity).c(photoViewActivity).j();
        requestBuilder.F = photoViewActivity.getViewModel().currentPhoto.getPath();
        requestBuilder.H = true;
        // Only this target differs from the download and apply listeners.
        requestBuilder.x(new PhotoViewActivity.WallpaperFileTarget(photoViewActivity));
    }
}
