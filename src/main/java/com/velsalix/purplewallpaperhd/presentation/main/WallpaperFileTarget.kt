package com.velsalix.purplewallpaperhd.presentation.main

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import gallery.GalleryUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Copies the downloaded file to the gallery as PNG on the io scheduler. With no observeOn,
 * dismissProgress runs on that thread, and errors are only printed.
 */
class WallpaperFileTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(
            resource: File,
            transition: Transition<in File>?
    ) {
        activity.disposables.add(
                Single.fromCallable { GalleryUtils.picToGalleryAsPNG2(resource, activity) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ activity.dismissProgress() }, { throwable -> throwable.printStackTrace() })
        )
    }
}
