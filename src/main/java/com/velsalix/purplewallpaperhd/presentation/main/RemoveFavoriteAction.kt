/*
 * Reverses the favourite state in PhotoViewActivity's UI when invoked as a function. It sets
 * isFavorite to false, shows ic_favorite_border on btnFav and shows a short snackbar with the
 * removal message.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import com.google.android.material.snackbar.Snackbar
import com.velsalix.purplewallpaperhd.R
import kotlinx.android.synthetic.main.activity_photo_view.*

class RemoveFavoriteAction(val activity: PhotoViewActivity) : () -> Unit {
    override operator fun invoke() {
        with(activity) {
            isFavorite = false
            btnFav.setImageResource(R.drawable.ic_favorite_border)
            Snackbar.make(viewPager, getString(R.string.delete_favorite_message), Snackbar.LENGTH_SHORT).show()
        }
    }
}
