package gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

object GalleryUtils {
    /**
     * Writes the image in file as a PNG, named after it, into the app's pictures folder and returns
     * the new file. An undecodable file throws.
     */
    fun picToGalleryAsPNG(file: File, context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val png = File(dir, file.nameWithoutExtension + ".png")
        val bitmap = BitmapFactory.decodeFile(file.path)
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }
}
