package app.viewmodel

import com.velsalix.purplewallpaperhd.presentation.main.AddFavoriteAction
import io.reactivex.functions.Action

/**
 * Runs the screen's update once the favourite row is inserted.
 */
class FavoriteInsertHandler(private val action: AddFavoriteAction) : Action {
    override fun run() = action()
}
