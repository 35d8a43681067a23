/*
 * Reflects a new favourite in PhotoViewActivity's UI when invoked as a function. It sets
 * isFavorite to true, shows the ic_favorite image on btnFav and shows a short snackbar on
 * viewPager.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import com.google.android.material.snackbar.Snackbar
import com.velsalix.purplewallpaperhd.R
import kotlinx.android.synthetic.main.activity_photo_view.*

class AddFavoriteAction(val activity: PhotoViewActivity) : () -> Unit {
    override operator fun invoke() {
        with(activity) {
            isFavorite = true
            btnFav.setImageResource(R.drawable.ic_favorite)
            Snackbar.make(viewPager, getString(R.string.save_favorite_message), Snackbar.LENGTH_SHORT).show()
        }
    }
}
