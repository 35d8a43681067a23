/*
 * Click handler shared by two screens and switched by type. A nonzero type treats the activity as
 * a PhotoViewActivity and toggles the current photo's favorite status. Type 0 treats it as a
 * FavoriteActivity and acts as a back button. The toggle reads isFavorite to choose between the
 * repository's delete and insert, runs the Completable on the view model's schedulers, and adds
 * the subscription to the model's disposables. Any follow-up in the UI is left to the action
 * object that is passed to each completion handler.
 */
package app.callbacks;

import android.view.View;

import com.velsalix.purplewallpaperhd.domain.Photo;
import com.velsalix.purplewallpaperhd.presentation.main.FavoriteActivity;
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity;

import com.velsalix.purplewallpaperhd.presentation.main.AddFavoriteAction;
import com.velsalix.purplewallpaperhd.presentation.main.RemoveFavoriteAction;

import app.errors.ErrorConsumer;
import app.rx.RxExtensions;
import app.ui.BaseAdActivity;
import app.viewmodel.ErrorReporter;
import app.viewmodel.FavoriteDeleteHandler;
import app.viewmodel.FavoriteInsertHandler;
import app.viewmodel.PhotoViewModel;

public final class FavoriteClickListener
        implements View.OnClickListener {
    /**
     * If type does not match the activity's class, onClick throws ClassCastException.
     */
    public final int type;
    public final BaseAdActivity activity;

    public FavoriteClickListener(BaseAdActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.type != 0) {
            PhotoViewActivity photoViewActivity = (PhotoViewActivity) this.activity;
            Photo photo = photoViewActivity.getViewModel().currentPhoto;
            // If there is no current photo, the click does nothing.
            if (photo != null) {
                // The click reads isFavorite but never changes it. The choice is made from the
                // value at the moment of the click.
                if (photoViewActivity.isFavorite) {
                    PhotoViewModel photoViewModel = photoViewActivity.getViewModel();
                    RemoveFavoriteAction removeFavoriteAction = new RemoveFavoriteAction(photoViewActivity);
                    io.reactivex.Completable completable = RxExtensions.withSchedulers(photoViewModel.photoRepository.deleteFav(photo), photoViewModel.schedulerProvider);
                    FavoriteDeleteHandler favoriteDeleteHandler = new FavoriteDeleteHandler(removeFavoriteAction);
                    // Delete failures go to an ErrorConsumer, while insert failures below go
                    // through FlowConsumer to ErrorReporter.INSTANCE.
                    ErrorConsumer errorConsumer = new ErrorConsumer();
                    io.reactivex.disposables.Disposable disposable = completable.subscribe(favoriteDeleteHandler, errorConsumer);
                    // Adding the disposable ties the pending operation to the view model's
                    // disposables, not to this listener.
                    photoViewModel.disposables.add(disposable);
                } else {
                    PhotoViewModel photoViewModel = photoViewActivity.getViewModel();
                    AddFavoriteAction addFavoriteAction = new AddFavoriteAction(photoViewActivity);
                    io.reactivex.Completable completable = RxExtensions.withSchedulers(photoViewModel.photoRepository.insertToFav(photo), photoViewModel.schedulerProvider);
                    FavoriteInsertHandler favoriteInsertHandler = new FavoriteInsertHandler(addFavoriteAction);
                    FlowConsumer flowConsumer = new FlowConsumer(ErrorReporter.INSTANCE, 1);
                    io.reactivex.disposables.Disposable disposable = completable.subscribe(favoriteInsertHandler, flowConsumer);
                    photoViewModel.disposables.add(disposable);
                }
            }
        } else {
            FavoriteActivity favoriteActivity = (FavoriteActivity) this.activity;
            // Type 0 only delegates to the favorites screen's own back-press handling.
            favoriteActivity.onBackPressed();
        }
    }
}
