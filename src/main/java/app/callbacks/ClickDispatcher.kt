/*
 * Routes a click by kind. Kind 0 treats owner as a HomeActivity and opens FavoriteActivity with an
 * empty vararg list. Any other kind treats owner as a PhotoViewFragment and has its host
 * PhotoViewActivity run an ImageViewerLauncher for that fragment.
 */
package app.callbacks

import android.view.View
import com.velsalix.purplewallpaperhd.presentation.main.FavoriteActivity
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import navigation.ActivityNavigator
import ui.photo.PhotoViewFragment

class ClickDispatcher(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ActivityNavigator.start(owner as HomeActivity, FavoriteActivity::class.java, *emptyArray())
            else -> {
                // Both casts throw ClassCastException if owner is not the type its kind expects,
                // so each kind must come with the matching owner.
                val fragment = owner as PhotoViewFragment
                (fragment.requireActivity() as PhotoViewActivity).runAction(PhotoViewFragment.ImageViewerLauncher(fragment), false)
            }
        }
    }
}
