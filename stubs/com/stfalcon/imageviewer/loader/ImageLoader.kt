// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer): the app's hook that loads one image of the viewer
// into an ImageView.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

/** Loads [image] into [imageView]; the viewer calls it for every page it shows. */
interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
