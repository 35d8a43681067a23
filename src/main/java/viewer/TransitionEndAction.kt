package viewer

import android.view.View

/**
 * Ends the open transition of [viewer]: the background and overlay become opaque, the pager replaces the
 * transition image, and a step that waited for the transition runs.
 */
class TransitionEndAction<T>(private val viewer: ViewerLayout<T>) {

    fun onEnd() {
        viewer.transitionImageAnimator.isAnimating = false
        viewer.backgroundView.alpha = 1f
        viewer.overlayView?.alpha = 1f
        viewer.transitionImageContainer.visibility = View.GONE
        viewer.imagesPager.visibility = View.VISIBLE
        viewer.pendingState?.invoke()
        viewer.pendingState = null
    }
}
