package swipe

import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator

/**
 * Moves [swipeView] with a vertical drag. Released beyond a quarter of its height, it leaves the screen in the
 * drag's direction (at once when [shouldAnimateDismiss] says no) and [onDismiss] runs; otherwise it slides back.
 * [onSwipeViewMove] hears every new translation together with that limit.
 */
class SwipeDismissHandler(
    private val swipeView: View,
    private val onDismiss: () -> Unit,
    private val onSwipeViewMove: (translationY: Float, translationLimit: Int) -> Unit,
    private val shouldAnimateDismiss: () -> Boolean
) : View.OnTouchListener {

    private val translationLimit: Int
        get() = swipeView.height / 4
    private var tracking = false
    private var startY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startTracking(event)
            MotionEvent.ACTION_MOVE -> {
                // A drag taken over from a child arrives without its down event.
                if (!tracking) startTracking(event)
                val translationY = event.y - startY
                swipeView.translationY = translationY
                onSwipeViewMove(translationY, translationLimit)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                tracking = false
                onTrackingEnd(v.height)
            }
        }
        return true
    }

    private fun startTracking(event: MotionEvent) {
        tracking = true
        startY = event.y - swipeView.translationY
    }

    private fun onTrackingEnd(parentHeight: Int) {
        val translationY = swipeView.translationY
        val animateTo = when {
            translationY < -translationLimit -> -parentHeight.toFloat()
            translationY > translationLimit -> parentHeight.toFloat()
            else -> 0f
        }
        if (animateTo != 0f && !shouldAnimateDismiss()) {
            onDismiss()
        } else {
            swipeView.animate()
                .translationY(animateTo)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .setUpdateListener { onSwipeViewMove(swipeView.translationY, translationLimit) }
                .withEndAction { if (animateTo != 0f) onDismiss() }
                .start()
        }
    }
}
