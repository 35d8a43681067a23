// Stand-in for the uCrop library (com.yalantis.ucrop): starts the crop screen (UCropActivity) for a source image
// and a destination file, and reads its result back: the destination Uri, or the error.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yalantis.ucrop.model.AspectRatio

/** One crop request: `UCrop.of(source, destination).withOptions(options).start(activity)`. */
class UCrop private constructor(source: Uri, destination: Uri) {

    private val cropExtras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withOptions(options: Options): UCrop {
        cropExtras.putAll(options.optionBundle)
        return this
    }

    /** Opens the crop screen; its result comes to [activity]'s onActivityResult with [REQUEST_CROP]. */
    fun start(activity: Activity) {
        activity.startActivityForResult(Intent(activity, UCropActivity::class.java).putExtras(cropExtras), REQUEST_CROP)
    }

    /** Settings of the crop screen. */
    class Options {

        internal val optionBundle = Bundle()

        /** The ratios offered, one button each; the one at index [selectedByDefault] is chosen at first. */
        fun setAspectRatioOptions(selectedByDefault: Int, vararg aspectRatio: AspectRatio) {
            optionBundle.putInt(EXTRA_ASPECT_RATIO_SELECTED, selectedByDefault)
            optionBundle.putStringArray(EXTRA_ASPECT_RATIO_TITLES, aspectRatio.map { it.title ?: "${it.x}:${it.y}" }.toTypedArray())
            optionBundle.putFloatArray(EXTRA_ASPECT_RATIO_X, aspectRatio.map { it.x }.toFloatArray())
            optionBundle.putFloatArray(EXTRA_ASPECT_RATIO_Y, aspectRatio.map { it.y }.toFloatArray())
        }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96

        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        internal const val EXTRA_ASPECT_RATIO_SELECTED = "com.yalantis.ucrop.AspectRatioSelected"
        internal const val EXTRA_ASPECT_RATIO_TITLES = "com.yalantis.ucrop.AspectRatioTitles"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        /** The cropped image's Uri from a RESULT_OK result. */
        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        /** The failure from a [RESULT_ERROR] result. */
        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}
