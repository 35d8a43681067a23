package app.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.util.Collection;

import ac.l_2;
import app.state.FavoriteState;
import ya.b_2;

/**
 * One class has two roles: a() casts target to PhotoViewActivity and accept() casts it to l_2.
 * Calling the method that does not match the target throws ClassCastException.
 */
public final class FavoriteStateObserver
        implements androidx.lifecycle.p_2,
        b_2 {
    public final Object target;

    public FavoriteStateObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.target;
        FavoriteState state = (FavoriteState) value;
        // A Loading state changes nothing.
        if (!(state instanceof FavoriteState.Loading)) {
            if (state instanceof FavoriteState.Loaded) {
                // A non-empty list sets isFavorite and the filled icon, and an empty one clears
                // both; FavoriteClickListener reads isFavorite to choose delete or insert.
                if (!((Collection<?>) ((FavoriteState.Loaded) state).getPhotos()).isEmpty()) {
                    photoViewActivity.isFavorite = true;
                    ((AppCompatImageView) photoViewActivity.findViewCached(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
                } else {
                    photoViewActivity.isFavorite = false;
                    ((AppCompatImageView) photoViewActivity.findViewCached(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
                }
            } else if (state instanceof FavoriteState.Error) {
                // errors leave the favourite icon unchanged
            }
        }
    }

    @Override
    public final void accept(Object value) {
        l_2 callback = (l_2) this.target;
        callback.c(value);
    }
}
