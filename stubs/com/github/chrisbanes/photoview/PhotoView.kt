// Stand-in for the PhotoView library (com.github.chrisbanes.photoview): an ImageView that zooms with a double
// tap or a pinch and pans while zoomed. The zoom is kept by its PhotoViewAttacher in the image matrix.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/** A zoomable image view; [attacher] holds and changes its zoom. */
class PhotoView(context: Context) : AppCompatImageView(context) {

    val attacher = PhotoViewAttacher(this)

    /** The scale of the fitted, unzoomed image. */
    val minimumScale: Float
        get() = attacher.minimumScale

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        attacher.update()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        attacher.update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        attacher.onTouch(event) || super.onTouchEvent(event)
}
