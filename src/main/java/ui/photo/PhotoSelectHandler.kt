/*
 * Handles a tap on a photo. While the first_install preference is true or unset, the tap opens
 * PhotoViewActivity directly and then sets the flag to false. Later taps cast the host to
 * HomeActivity, which throws under any other activity, and ask it to show an ad with an
 * OpenPhotoAction that opens the photo when the ad finishes.
 */
package ui.photo

import navigation.ActivityNavigator
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity

class PhotoSelectHandler(private val fragment: PhotoListFragment) : (Photo) -> Unit {
    override fun invoke(photo: Photo) {
        val isFirst = fragment.settingsLazy.value.preferences.getBoolean("first_install", true)
        if (isFirst) {
            ActivityNavigator.start(
                fragment.requireActivity(), PhotoViewActivity::class.java,
                "photo" to photo,
                "album" to fragment.albumName
            )
            fragment.settingsLazy.value.setBoolean("first_install", false)
        } else {
            val activity = fragment.requireActivity() as HomeActivity
            activity.showAd(OpenPhotoAction(photo, fragment), false)
        }
    }
}
