package viewer

import kotlin.math.abs

/**
 * While the images are swiped, the background and the overlay fade with the distance: fully transparent at four
 * times the dismiss limit (the container's height).
 */
class OnSwipeViewMove<T>(private val viewer: ViewerLayout<T>) : (Float, Int) -> Unit {

    override fun invoke(translationY: Float, translationLimit: Int) {
        val alpha = if (translationLimit > 0) 1f - (abs(translationY) / (translationLimit * 4f)).coerceAtMost(1f) else 1f
        viewer.backgroundView.alpha = alpha
        viewer.overlayView?.alpha = alpha
    }
}
