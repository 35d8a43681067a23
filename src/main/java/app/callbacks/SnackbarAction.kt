package app.callbacks

import ads.ActionListener
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity

class SnackbarAction(
    val activity: PhotoViewActivity,
    val message: String
) : ActionListener {
    override fun onAction() {
        // Anchored to the activity's view pager. findCachedViewById must return a ViewPager2, or
        // the cast throws.
        Snackbar.h(activity.findCachedViewById(R.id.viewPager) as ViewPager2, message, 0).i()
    }
}
