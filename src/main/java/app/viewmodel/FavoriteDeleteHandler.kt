package app.viewmodel

import com.velsalix.purplewallpaperhd.presentation.main.RemoveFavoriteAction
import io.reactivex.functions.Action

/**
 * Runs the screen's update once the favourite row is deleted.
 */
class FavoriteDeleteHandler(private val action: RemoveFavoriteAction) : Action {
    override fun run() = action()
}
