package viewer

import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Runs the open transition of the viewer: [transitionImageView] starts over [externalImage] (the image the
 * viewer was opened from, when there is one on screen) and grows to fill [transitionImageContainer].
 */
class TransitionImageAnimator(
    val transitionImageView: ImageView,
    val transitionImageContainer: FrameLayout
) {

    /** The on-screen image the viewer opens from; null when there is none. */
    var externalImage: ImageView? = null

    /** True while a transition runs. */
    var isAnimating = false

    fun transitionContainer(): FrameLayout = transitionImageContainer

    /** Lays the transition image out over the external image: same size and place on screen. */
    fun prepareTransitionLayout() {
        val external = externalImage ?: return
        val from = Rect()
        external.getGlobalVisibleRect(from)
        val containerOnScreen = IntArray(2)
        transitionImageContainer.getLocationOnScreen(containerOnScreen)
        transitionImageView.layoutParams = FrameLayout.LayoutParams(from.width(), from.height()).apply {
            leftMargin = from.left - containerOnScreen[0]
            topMargin = from.top - containerOnScreen[1]
        }
    }
}
