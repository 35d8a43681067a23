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
        PhotoViewActivity photoViewActivity = this.activity;
        // The wait dialog is shown before the request starts, so it is up while the file loads.
        BaseAdActivity.showPleaseWait(photoViewActivity);
        com.bumptech.glide.RequestBuilder<java.io.File> requestBuilder = com.bumptech.glide.Glide.with(photoViewActivity).downloadOnly();
        requestBuilder = requestBuilder.load(photoViewActivity.getViewModel().currentPhoto.getPath());
        // The result goes to PhotoSaveTargetAlt rather than to a nested PhotoViewActivity target.
        requestBuilder.into(new PhotoSaveTargetAlt(photoViewActivity));
    }
}
