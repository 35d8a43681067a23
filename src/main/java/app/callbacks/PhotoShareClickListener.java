/*
 * Click handler that shows a please-wait indicator, then downloads the current photo through Glide
 * into a PhotoSaveTargetAlt for the activity.
 */
package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import app.ui.BaseAdActivity;

public final class PhotoShareClickListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoShareClickListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        // The indicator appears before the asynchronous download starts. This listener never hides
        // it, so that has to happen wherever the result is handled.
        BaseAdActivity.showPleaseWait(activity);
        com.bumptech.glide.RequestBuilder<java.io.File> requestBuilder = com.bumptech.glide.Glide.with(activity).downloadOnly();
        requestBuilder = requestBuilder.load(activity.getViewModel().currentPhoto.getPath());
        requestBuilder.into(new PhotoSaveTargetAlt(activity));
    }
}
