package app.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import state.CurrentPhoto

class PhotoPageChangeListener(val activity: PhotoViewActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * The photos list must hold the new page index. isFavorite is cleared before loadFavoriteState
     * runs for the newly selected photo.
     */
    override fun onPageSelected(position: Int) {
        with(activity) {
            isFavorite = false
            CurrentPhoto.photo = photos[position]
            viewModel.currentPhoto = photos[position]
            viewModel.currentPhoto?.let {
                loadFavoriteState(it.photoId)
            }
        }
    }
}
