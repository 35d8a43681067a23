package com.velsalix.purplewallpaperhd.presentation.main

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

object WallpaperFileUtils {
    /**
     * Sets the image at uri as the wallpaper of the screens flags selects (WallpaperManager.FLAG_SYSTEM,
     * FLAG_LOCK or both) and returns the new wallpaper's id.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun singleCopyFileToDir(context: Context, uri: Uri, flags: Int): Int {
        context.contentResolver.openInputStream(uri).use { stream ->
            return WallpaperManager.getInstance(context).setStream(stream, null, true, flags)
        }
    }
}
