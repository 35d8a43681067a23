/*
 * Glide target that hands each fully loaded Bitmap to PhotoViewActivity.saveBitmapToGallery.
 * onLoadCleared has nothing to release because no view displays the bitmap.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapSaveTarget(private val activity: PhotoViewActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.saveBitmapToGallery(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
