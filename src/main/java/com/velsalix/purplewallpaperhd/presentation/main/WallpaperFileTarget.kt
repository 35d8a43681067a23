package com.velsalix.purplewallpaperhd.presentation.main

import android.graphics.drawable.Drawable
import android.net.Uri

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import gallery.GalleryUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.io.File

/**
 * Copies the downloaded file to the gallery as PNG on the io scheduler, then on the main thread
 * crops that copy for a static wallpaper. Errors are only logged.
 */
class WallpaperFileTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(
            resource: File,
            transition: Transition<in File>?
    ) {
        activity.disposables.add(
                Single.fromCallable { GalleryUtils.picToGalleryAsPNG(resource, activity) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            activity.dismissProgress()
                            activity.isLiveWallpaperPending = false
                            activity.startCrop(Uri.fromFile(it))
                        }, { throwable -> Timber.e(throwable) })
        )
    }
}
