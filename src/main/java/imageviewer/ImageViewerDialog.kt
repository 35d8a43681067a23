/*
 * Shows a full-screen image viewer inside an AlertDialog built from a BuilderData configuration.
 * The init block copies settings and images into a ViewerLayout, wires the page-change and dismiss
 * handlers, and creates the dialog with a style chosen by shouldStatusBarHide. Most view setup
 * waits until the dialog is shown. At that point the show listener loads the start image into the
 * transition view, attaches swipe-to-dismiss, and then either animates the opening or reveals the
 * pager at once. The back key is intercepted so that it resets zoom before it closes the viewer.
 */
package imageviewer

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import builder.BuilderData
import com.velsalix.purplewallpaperhd.R
import swipe.SwipeDismissHandler
import viewer.animateAlpha
import viewer.hasVisibleRect
import viewer.OnSwipeDismiss
import viewer.OnSwipeViewMove
import viewer.OpenTransitionRunnable
import viewer.ShouldAnimateDismiss
import viewer.TransitionEndAction
import viewer.TransitionImageAnimator
import viewer.ViewerLayout

/**
 * T is the image item type, and items are handed to the layout's imageLoader to fill views.
 */
class ImageViewerDialog<T>(
    context: Context,
    val builderData: BuilderData<T>
) {
    /**
     * The single view placed in the dialog, which receives every setting and listener below.
     */
    val imageViewer: ViewerLayout<T> = ViewerLayout(context)
    val dialog: androidx.appcompat.app.AlertDialog
    /**
     * This flag is read only when the dialog is shown, so setting it to false after construction
     * but before show skips the opening animation.
     */
    var transitionEnabled: Boolean = true

    init {
        imageViewer.zoomingAllowed = builderData.isZoomingAllowed
        imageViewer.swipeToDismissAllowed = builderData.isSwipeToDismissAllowed
        imageViewer.containerPadding = builderData.containerPaddingPixels
        imageViewer.imagesMargin = 0
        // Because overlayView starts null, the overlay fade at show time does nothing unless a
        // caller assigns an overlay first.
        imageViewer.overlayView = null
        imageViewer.setBackgroundColor(builderData.backgroundColor)
        // startPosition must index into images, because the show listener reads
        // images[startPosition] again and throws if it is out of range.
        imageViewer.setImages(builderData.images, builderData.startPosition)
        imageViewer.onPageChange = PageChangeHandler(this)
        imageViewer.onDismiss = DismissHandler(this)

        val builder = androidx.appcompat.app.AlertDialog.Builder(
            context,
            if (builderData.shouldStatusBarHide) R.style.ImageViewerDialog_NoStatusBar else R.style.ImageViewerDialog_Default
        )
        builder.setView(imageViewer)
        // Back key: reset the zoom of a scaled image, otherwise close the viewer
        builder.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP || event.isCanceled) {
                // Other keys, the key-down half of back and canceled presses fall through to
                // default handling. Only a completed back release is consumed.
                return@OnKeyListener false
            }
            if (imageViewer.isScaled()) {
                imageViewer.imagesAdapter?.let { imageViewerAdapter ->
                    val position = imageViewer.currentPosition
                    // If no holder is bound to the current page, no zoom is reset, but the key is
                    // still consumed.
                    val viewHolder = imageViewerAdapter.holders.find { it.position == position }
                    if (viewHolder != null) {
                        // Back to the minimum scale, centred on the image
                        val photoView = viewHolder.photoView
                        val attacher = photoView.attacher
                        // The pivot comes from integer halves of right and bottom. For example,
                        // right 1081 and bottom 1920 give a pivot of (540f, 960f).
                        attacher.setScale(
                            photoView.minimumScale,
                            (attacher.imageView.right / 2).toFloat(),
                            (attacher.imageView.bottom / 2).toFloat(),
                            true
                        )
                    }
                }
            } else {
                // An unscaled image closes through the viewer's own close path rather than through
                // a direct dialog dismiss.
                imageViewer.close()
            }
            // Both branches consume the back release, so the dialog's own cancel-on-back does not
            // run.
            return@OnKeyListener true
        })

        dialog = builder.create().apply {
            // The show listener runs on every show, so the animator and swipe handler are rebuilt
            // each time.
            setOnShowListener {
                val animateOpen = transitionEnabled
                imageViewer.transitionImageContainer.visibility = View.VISIBLE
                // The pager stays hidden here, and only the non-animated branch below makes it
                // visible in this listener.
                imageViewer.imagesPager.visibility = View.GONE
                imageViewer.pendingState = null
                // If imageLoader is null, the transition image stays empty.
                imageViewer.imageLoader?.loadImage(
                    imageViewer.transitionImageView,
                    imageViewer.images[imageViewer.startPosition]
                )
                imageViewer.transitionImageAnimator =
                    TransitionImageAnimator(imageViewer.transitionImageView, imageViewer.transitionImageContainer)
                val swipeDismissHandler = SwipeDismissHandler(
                    imageViewer.dismissContainer,
                    OnSwipeDismiss(imageViewer),
                    OnSwipeViewMove(imageViewer),
                    ShouldAnimateDismiss(imageViewer)
                )
                imageViewer.swipeDismissHandler = swipeDismissHandler
                // The handler is stored on the layout and also set as the root's touch listener,
                // so drags anywhere in the root reach it.
                imageViewer.rootContainer.setOnTouchListener(swipeDismissHandler)
                if (animateOpen) {
                    val animator = imageViewer.transitionImageAnimator
                    val containerPadding = imageViewer.containerPadding
                    val onTransitionEnd = TransitionEndAction(imageViewer)
                    // When the external image has no visible rect, the end action runs at once,
                    // with no fade and no open animation.
                    if (hasVisibleRect(animator.externalImage)) {
                        // Fade in background and overlay while the image opens
                        val duration = 200L
                        animateAlpha(imageViewer.backgroundView, 0f, 1f, duration)
                        imageViewer.overlayView?.let { animateAlpha(it, 0f, 1f, duration) }
                        // The animating flag is set before the runnable is posted, so it is
                        // already true during the gap before the animation starts.
                        animator.isAnimating = true
                        animator.prepareTransitionLayout()
                        val container = animator.transitionContainer()
                        // Posting defers the open animation to a later turn of the UI loop instead
                        // of running it inside the show callback.
                        container.post(OpenTransitionRunnable(container, animator, onTransitionEnd, containerPadding))
                    } else {
                        onTransitionEnd.onEnd()
                    }
                } else {
                    // With no transition, the background goes straight to full opacity and the
                    // pager replaces the transition container.
                    imageViewer.backgroundView.alpha = 1f
                    imageViewer.transitionImageContainer.visibility = View.GONE
                    imageViewer.imagesPager.visibility = View.VISIBLE
                }
            }
            // Dismissing the dialog runs no extra work here.
            setOnDismissListener { }
        }
    }
}
