package com.velsalix.purplewallpaperhd.presentation.main

import android.graphics.drawable.Drawable

import app.callbacks.CustomWallpaperCopyTask

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * Runs CustomWallpaperCopyTask on the downloaded file on the io scheduler. dismissProgress runs on
 * that thread, and errors are only printed.
 */
class ParallaxFileTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        activity.disposables.add(
            Single.fromCallable(CustomWallpaperCopyTask(activity, resource))
                .subscribeOn(Schedulers.io())
                .subscribe({ activity.dismissProgress() }, { throwable -> throwable.printStackTrace() })
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
