package viewer

import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.transition.TransitionManager
import android.widget.FrameLayout

/**
 * The open step of the transition, run once the prepared layout is applied: the transition image grows from the
 * external image to fill [container] within [containerPadding] (left, top, right, bottom), then
 * [onTransitionEnd] runs.
 */
class OpenTransitionRunnable(
    private val container: FrameLayout,
    private val animator: TransitionImageAnimator,
    private val onTransitionEnd: TransitionEndAction<*>,
    private val containerPadding: IntArray
) : Runnable {

    override fun run() {
        val transition = ChangeBounds().setDuration(200).addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onTransitionEnd.onEnd()
            }
        })
        TransitionManager.beginDelayedTransition(container, transition)
        container.setPadding(containerPadding[0], containerPadding[1], containerPadding[2], containerPadding[3])
        animator.transitionImageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }
}
