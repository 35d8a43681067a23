/*
 * Reacts to changes on a rating bar. A rating above 2 sends the user to the app's store listing
 * and records in preferences that the rating prompt was handled.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity;

public final class RatingListener
        implements RatingBar.OnRatingBarChangeListener {
    public final HomeActivity activity;

    public RatingListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings of 2.0 or below do nothing, while 2.5 or 3 open the store. fromUser is not
        // checked, so a change made in code also counts.
        if (rating > 2.0f) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException activityNotFoundException) {
                // no store app installed, fall back to the web page
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
            // The flag is set once either intent has started. If the web fallback also throws, the
            // exception escapes and the flag stays unset.
            activity.prefsLazy.getValue().setBoolean("rate_dialog", true);
        }
    }
}
