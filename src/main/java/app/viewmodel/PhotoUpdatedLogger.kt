/*
 * Ignores the list's contents and logs a debug line only when a Timber tree is planted.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

import timber.log.Timber

object PhotoUpdatedLogger : (List<Photo>) -> Unit {
    override fun invoke(photos: List<Photo>): Unit {
        if (Timber.treeCount() > 0) {
            Timber.d("Photo updated")
        }
    }
}
