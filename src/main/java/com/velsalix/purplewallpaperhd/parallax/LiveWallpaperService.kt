package com.velsalix.purplewallpaperhd.parallax

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * The parallax live wallpaper: draws filesDir/custom_wallpaper (written by the live-wallpaper copy)
 * scaled to fill the screen and shifted with the home-screen offset.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ParallaxEngine()

    inner class ParallaxEngine : Engine() {
        private var bitmap: Bitmap? = null
        private var xOffset = 0.5f

        /**
         * The file is read again each time the wallpaper shows, so a new crop takes effect.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                bitmap = BitmapFactory.decodeFile(File(filesDir, "custom_wallpaper").path)
                draw(surfaceHolder)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            draw(holder)
        }

        override fun onOffsetsChanged(
            xOffset: Float, yOffset: Float, xOffsetStep: Float, yOffsetStep: Float, xPixelOffset: Int, yPixelOffset: Int
        ) {
            this.xOffset = xOffset
            draw(surfaceHolder)
        }

        /**
         * Scales the image to cover the surface; the part wider than the screen moves from its left
         * edge (offset 0) to its right edge (offset 1).
         */
        private fun draw(holder: SurfaceHolder) {
            val image = bitmap ?: return
            val canvas = holder.lockCanvas() ?: return
            try {
                val scale = maxOf(canvas.width.toFloat() / image.width, canvas.height.toFloat() / image.height)
                val width = image.width * scale
                val height = image.height * scale
                val left = (canvas.width - width) * xOffset
                val top = (canvas.height - height) / 2
                canvas.drawBitmap(image, null, RectF(left, top, left + width, top + height), null)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
