package com.velsalix.purplewallpaperhd.presentation.main

import android.graphics.drawable.Drawable

import app.callbacks.CustomWallpaperCopyTask

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.io.File

/**
 * Runs CustomWallpaperCopyTask on the downloaded file on the io scheduler, then on the main thread
 * hands the copy's path to PhotoPathLoader, which crops it for the live wallpaper. Errors are only
 * logged.
 */
class ParallaxFileTarget(private val activity: PhotoViewActivity) : CustomTarget<File>() {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        activity.disposables.add(
            Single.fromCallable(CustomWallpaperCopyTask(activity, resource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activity.dismissProgress()
                    PhotoPathLoader(activity)(it.toString())
                }, { throwable -> Timber.e(throwable) })
        )
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
