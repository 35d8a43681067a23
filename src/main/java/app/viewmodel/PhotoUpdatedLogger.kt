package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

import app.logging.Logger

object PhotoUpdatedLogger : (List<Photo>) -> Unit {
    override fun invoke(p1: List<Photo>): Unit {
        // Ignores the list contents, and logs only when an output exists.
        if (Logger.outputCount() > 0) {
            Logger.logMessage("Photo updated")
        }
        return Unit
    }
}
