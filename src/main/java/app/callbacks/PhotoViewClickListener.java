/*
 * Click handler that runs an OpenViewerAction for the activity through runWithPermission, passing
 * false as the second argument where MediaScanRunnable passes true.
 */
package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.presentation.main.OpenViewerAction;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

public final class PhotoViewClickListener
        implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public PhotoViewClickListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new action bound to the same activity is built on each click.
        OpenViewerAction openViewerAction = new OpenViewerAction(activity);
        activity.runWithPermission(openViewerAction, false);
    }
}
