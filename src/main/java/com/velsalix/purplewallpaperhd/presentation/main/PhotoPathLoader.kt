/*
 * Marks a live wallpaper as pending, then sends the given file path to cropping as a file URI.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import android.net.Uri

class PhotoPathLoader(private val activity: PhotoViewActivity) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.isLiveWallpaperPending = true
        val contentUri = Uri.parse("file://" + path)
        activity.startCrop(contentUri)
    }
}
