package com.velsalix.purplewallpaperhd

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of a start, not a test (the default test run leaves it out; the README's start command
 * runs it): Android's launcher intent starts the manifest's launcher activity, each activity the app starts
 * is started in turn, and for every screen it reaches it prints the visible texts and writes a picture
 * (target/screens/<Activity>.png). It ends on the home screen once its grid shows photos.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {
    @Test
    fun start() {
        println("Boards server: $serverUrl")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        var activity: Activity = launch(launcher.setClassName(info.packageName, info.name))
        while (true) {
            var next: Intent? = null
            waitUntil(60_000) { nextStarted()?.also { next = it } != null || isHomeShown(activity) }
            show(activity)
            activity = launch(next ?: break)
        }
    }

    private fun isHomeShown(activity: Activity): Boolean {
        val grid = activity.findViewById<RecyclerView>(R.id.rvPhoto) ?: return false
        return grid.childCount > 0 && (0 until grid.childCount).all { (grid.getChildAt(it) as ImageView).drawable != null }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val name = activity.javaClass.simpleName
        println("== $name: " + visibleTexts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }
}
