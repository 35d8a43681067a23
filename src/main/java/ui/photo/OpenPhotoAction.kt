/*
 * Runs once an ad finishes: it stores the chosen photo in PhotoHolder.instance, then starts
 * PhotoViewActivity with the photo and the fragment's album name as the "photo" and "album"
 * extras.
 */
package ui.photo

import ads.AdCallback
import holder.PhotoHolder
import navigation.ActivityNavigator
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity

class OpenPhotoAction(private val photo: Photo, private val fragment: PhotoListFragment) : AdCallback {

    override fun onAdFinished() {
        PhotoHolder.instance = photo
        ActivityNavigator.start(
            fragment.requireActivity(), PhotoViewActivity::class.java,
            "photo" to photo,
            "album" to fragment.albumName
        )
    }
}
