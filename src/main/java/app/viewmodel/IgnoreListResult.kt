/*
 * A success callback that drops each emitted photo list and does nothing.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

object IgnoreListResult : Function1<List<Photo>, Unit> {
    override fun invoke(photos: List<Photo>): Unit = Unit
}
