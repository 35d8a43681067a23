// Stand-in for the PhotoView library (com.github.chrisbanes.photoview): the zoom of one ImageView. The drawable is
// fitted to the view (scale 1), then a double tap or a pinch zooms it and a drag pans it, all through the image
// matrix, keeping the image over the view.
package com.github.chrisbanes.photoview

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/** Zooms and pans [imageView] through its image matrix; its scale type must be MATRIX. */
class PhotoViewAttacher(val imageView: ImageView) {

    val minimumScale = 1f
    /** Where a double tap on the unzoomed image goes. */
    val mediumScale = 2.5f
    val maximumScale = 4f

    /** False makes the view ignore zoom gestures. */
    var isZoomable = true

    /** The fit of the drawable into the view. */
    private val baseMatrix = Matrix()
    /** The zoom and pan on top of [baseMatrix]. */
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val matrixValues = FloatArray(9)

    /** The current zoom, relative to the fitted image. */
    val scale: Float
        get() {
            suppMatrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }

    /** Whether the image is zoomed in beyond its fitted size. */
    val isScaled: Boolean
        get() = scale > minimumScale * 1.01f

    private val scaleDetector = ScaleGestureDetector(imageView.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleTo((scale * detector.scaleFactor).coerceIn(minimumScale, maximumScale), detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(imageView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            setScale(if (isScaled) minimumScale else mediumScale, e.x, e.y, true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isScaled || scaleDetector.isInProgress) return false
            suppMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }
    })

    /**
     * Zooms to [scale] (kept within the minimum and maximum scale) around the view point ([focalX], [focalY]),
     * over 200 ms when [animate].
     */
    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        val target = scale.coerceIn(minimumScale, maximumScale)
        if (animate) {
            ValueAnimator.ofFloat(this.scale, target).apply {
                duration = 200
                addUpdateListener { scaleTo(it.animatedValue as Float, focalX, focalY) }
                start()
            }
        } else {
            scaleTo(target, focalX, focalY)
        }
    }

    /** Fits the drawable to the view again and drops the zoom; called when the drawable or the size changes. */
    fun update() {
        val drawable = imageView.drawable
        val viewWidth = viewWidth()
        val viewHeight = viewHeight()
        suppMatrix.reset()
        if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0 ||
            viewWidth <= 0 || viewHeight <= 0
        ) {
            baseMatrix.reset()
        } else {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
                RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        applyMatrix()
    }

    /**
     * Feeds a touch event to the gestures. While zoomed, or in a pinch, the parents may not take the touch, so
     * a drag pans the image instead of turning the page or swiping the viewer away.
     */
    fun onTouch(event: MotionEvent): Boolean {
        if (!isZoomable || imageView.drawable == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (isScaled) imageView.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_POINTER_DOWN -> imageView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    private fun scaleTo(target: Float, focalX: Float, focalY: Float) {
        val factor = target / scale
        suppMatrix.postScale(factor, factor, focalX, focalY)
        applyMatrix()
    }

    /** Keeps the image over the view (centred on an axis where it is smaller) and shows it. */
    private fun applyMatrix() {
        val drawable = imageView.drawable
        if (drawable != null) {
            val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            currentMatrix().mapRect(rect)
            suppMatrix.postTranslate(
                boundsShift(rect.left, rect.right, viewWidth().toFloat()),
                boundsShift(rect.top, rect.bottom, viewHeight().toFloat())
            )
        }
        imageView.imageMatrix = currentMatrix()
    }

    /** How far to move an image span [start]..[end] so that it covers 0..[size], or is centred if shorter. */
    private fun boundsShift(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }

    private fun currentMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
        return drawMatrix
    }

    private fun viewWidth() = imageView.width - imageView.paddingLeft - imageView.paddingRight

    private fun viewHeight() = imageView.height - imageView.paddingTop - imageView.paddingBottom
}
