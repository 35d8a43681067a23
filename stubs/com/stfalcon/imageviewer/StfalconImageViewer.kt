// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer): its Builder opens the project's own
// imageviewer.ImageViewerDialog, a full-screen zoomable viewer of the given images.
package com.stfalcon.imageviewer

import android.content.Context
import builder.BuilderData
import com.stfalcon.imageviewer.loader.ImageLoader
import imageviewer.ImageViewerDialog

object StfalconImageViewer {

    /**
     * Shows [images] from the first one on a black background, zoomable and closed by a vertical swipe or
     * the back key; [imageLoader] puts each image into its view.
     */
    class Builder<T>(
        private val context: Context,
        private val images: List<T>,
        private val imageLoader: ImageLoader<T>
    ) {

        fun show(): ImageViewerDialog<T> = show(true)

        /** Opens the viewer; [animate] false skips the open transition. */
        fun show(animate: Boolean): ImageViewerDialog<T> {
            val viewerDialog = ImageViewerDialog(context, BuilderData(images))
            viewerDialog.imageViewer.imageLoader = imageLoader
            viewerDialog.transitionEnabled = animate
            viewerDialog.dialog.show()
            return viewerDialog
        }
    }
}
