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
        // Anchored to the activity's view pager. findViewById must return a ViewPager2, or the
        // cast throws.
        Snackbar.make(activity.findViewById(R.id.viewPager) as ViewPager2, message, Snackbar.LENGTH_LONG).show()
    }
}
