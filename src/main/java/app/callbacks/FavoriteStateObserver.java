/*
 * Keeps the favorite button's icon and the activity's isFavorite flag in step with the
 * favorite-lookup result for the shown photo. The same class also works as an Rx Consumer that
 * forwards values to a Kotlin function.
 */
package app.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import com.velsalix.purplewallpaperhd.R;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import app.common.Resource;
import io.reactivex.functions.Consumer;

/**
 * One class has two roles: onChanged() casts target to PhotoViewActivity and accept() to Function1.
 * Calling the method that does not match the target throws ClassCastException.
 */
public final class FavoriteStateObserver
        implements androidx.lifecycle.Observer,
        Consumer {
    public final Object target;

    public FavoriteStateObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.target;
        // A null value fails every instanceof check below, so it is ignored.
        Resource state = (Resource) value;
        // Loading states are skipped, so the icon keeps its last value until a result arrives.
        if (!(state instanceof Resource.Loading)) {
            if (state instanceof Resource.Success) {
                // Success data is treated as a collection. Any entry marks the photo as a favorite
                // and shows the filled icon, while an empty collection clears the flag and shows
                // the outline icon.
                if (!((Collection<?>) ((Resource.Success) state).getData()).isEmpty()) {
                    photoViewActivity.isFavorite = true;
                    ((AppCompatImageView) photoViewActivity.findViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite);
                } else {
                    photoViewActivity.isFavorite = false;
                    ((AppCompatImageView) photoViewActivity.findViewById(R.id.btnFav)).setImageResource(R.drawable.ic_favorite_border);
                }
            } else if (state instanceof Resource.Error) {
                // errors leave the favourite icon unchanged
            }
        }
    }

    @Override
    public final void accept(Object value) {
        Function1 callback = (Function1) this.target;
        callback.invoke(value);
    }
}
