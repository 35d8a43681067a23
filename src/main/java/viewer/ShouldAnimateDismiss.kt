package viewer

/** A swiped-away viewer slides off screen before closing, unless its open transition is still running. */
class ShouldAnimateDismiss<T>(private val viewer: ViewerLayout<T>) : () -> Boolean {

    override fun invoke(): Boolean = !viewer.transitionImageAnimator.isAnimating
}
