package viewer

import android.graphics.Rect
import android.view.View

/** Fades [view] from alpha [from] to alpha [to] over [duration] milliseconds. */
fun animateAlpha(view: View, from: Float, to: Float, duration: Long) {
    view.alpha = from
    view.animate().alpha(to).setDuration(duration).start()
}

/** Whether [view] exists and part of it is visible on screen. */
fun hasVisibleRect(view: View?): Boolean = view != null && view.getGlobalVisibleRect(Rect())
