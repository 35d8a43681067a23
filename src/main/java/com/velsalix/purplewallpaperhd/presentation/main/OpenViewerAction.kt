/*
 * Ad callback that, once the ad has finished, opens a full-screen StfalconImageViewer. The viewer
 * shows a one-item list holding the current photo's path, loaded through PhotoLoadCallback.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import ads.AdCallback

import com.stfalcon.imageviewer.StfalconImageViewer

import loaders.PhotoLoadCallback

class OpenViewerAction(val activity: PhotoViewActivity) : AdCallback {
    override fun onAdFinished() {
        with(activity) {
            val openedImage = viewModel.currentPhoto?.path
            val images = listOf(openedImage)
            StfalconImageViewer.Builder(this, images, PhotoLoadCallback(this))
                    .show(true)
        }
    }
}
