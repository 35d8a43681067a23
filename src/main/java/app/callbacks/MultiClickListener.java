/*
 * Click handler with two modes chosen by type. A nonzero type passes a list item's data to its
 * holder's listener, and type 0 opens the more-apps link from string resources in a viewer app.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity;

import items.AdapterHolder;

public final class MultiClickListener
        implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // For a nonzero type, target must be an AdapterHolder; for type 0 it must be a
        // HomeActivity. Otherwise the cast throws ClassCastException.
        if (this.type != 0) {
            AdapterHolder holder = (AdapterHolder) this.target;
            holder.listener.invoke(holder.item);
            return;
        }
        HomeActivity homeActivity = (HomeActivity) this.target;
        homeActivity.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(homeActivity.getString(R.string.more_app_link))));
    }
}
