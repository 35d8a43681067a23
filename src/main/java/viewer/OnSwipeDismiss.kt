package viewer

/** A swipe took the images off screen: the viewer closes. */
class OnSwipeDismiss<T>(private val viewer: ViewerLayout<T>) : () -> Unit {

    override fun invoke() {
        viewer.onDismiss?.invoke()
    }
}
