package builder

import android.graphics.Color

/**
 * How an ImageViewerDialog shows [images]: from [startPosition] on a [backgroundColor] background, with or
 * without the status bar, zoom and swipe-to-dismiss, and with [containerPaddingPixels] (left, top, right, bottom)
 * around the pages.
 */
class BuilderData<T>(
    val images: List<T>,
    val backgroundColor: Int = Color.BLACK,
    val startPosition: Int = 0,
    val shouldStatusBarHide: Boolean = true,
    val isZoomingAllowed: Boolean = true,
    val isSwipeToDismissAllowed: Boolean = true,
    val containerPaddingPixels: IntArray = IntArray(4)
)
