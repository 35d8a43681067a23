/*
 * Drives PhotoViewActivity under Robolectric against the test server. open() resets static ad,
 * holder, Glide and wallpaper state, launches the viewer on one photo of album "Purple", and
 * advances the main looper until the pager shows that photo loaded. Each test then taps a viewer
 * button and checks the outcome: a Downloads entry, wallpaper calls caught by WallpaperShadow, the
 * live wallpaper preview, the share intent through the FileProvider, the zoom dialog, or
 * favourites in the repository. Failure paths turn the temp files into directories. crop() replays
 * the UCrop screen the viewer asked for and returns a lambda that delivers its result, so one crop
 * can be delivered several times.
 */
package com.velsalix.purplewallpaperhd

import ads.AdConfig
import ads.AdUtils
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Downloads
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.config.AppConfig
import com.bumptech.glide.Glide
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.parallax.LiveWallpaperService
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import com.yalantis.ucrop.UCropActivity
import holder.PhotoHolder
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_photo_view.*
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import prefs.PrefsStore
import ui.photo.PhotoViewFragment
import viewer.ViewerLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.time.Duration
import kotlin.math.abs

/**
 * Registers WallpaperShadow so WallpaperManager calls made in this class's tests reach it.
 */
@Config(shadows = [ViewerTest.WallpaperShadow::class])
class ViewerTest : AppTest() {
    /**
     * Replaces only setStream and clear; other WallpaperManager methods keep Robolectric's default
     * shadow.
     */
    @Implements(WallpaperManager::class)
    class WallpaperShadow {
        @Implementation
        fun setStream(stream: InputStream, rect: Rect?, allowBackup: Boolean, which: Int): Int {
            // Records the target flag with the stream's bytes, read at call time so tests can
            // later compare them with the crop file.
            set.add(which to stream.readBytes())
            // A nonzero id is returned as the set wallpaper's id.
            return 1
        }

        @Implementation
        fun clear() {
            cleared = true
        }

        /**
         * Kept static so tests can read what was recorded; open() empties them before each viewer
         * starts.
         */
        companion object {
            val set = ArrayList<Pair<Int, ByteArray>>()
            var cleared = false
        }
    }

    /**
     * %02d pads the number, so photo(5) has id "wallpapers-purple1-05", path ".../purple1/05.png"
     * on the server and album "purple1".
     */
    private fun photo(n: Int) = "%02d".format(n).let {
        Photo("wallpapers-purple1-$it", "${serverUrl}images/boards/wallpapers/purple1/$it.png", "purple1", null, null)
    }

    /**
     * The image file under stubs/server-data. The share test compares it byte for byte with the
     * shared copy.
     */
    private fun image(n: Int) = File("stubs/server-data/boards/wallpapers/purple1/%02d.png".format(n))

    /** Opens the viewer on photo [n] of album "Purple" as the home screen does, once that photo shows. */
    private fun open(n: Int = 3): PhotoViewActivity {
        // These settings give a page of 50 photos, AdMob as the only ad network, and an ad click
        // interval of 3.
        AppConfig.photoOwner = "wallpapers"
        AppConfig.sectionMode = false
        AppConfig.photosPerPage = 50
        AdConfig.adPriority = listOf("ADMOB")
        AdConfig.clickInterval = 3
        // Clears singletons and Glide so nothing carries over from an earlier test.
        AdUtils.mAdManager = null
        PhotoHolder.instance = null
        WallpaperShadow.set.clear()
        WallpaperShadow.cleared = false
        Glide.tearDown()
        val a: PhotoViewActivity = launch(
            Intent(app, PhotoViewActivity::class.java).putExtra("photo", photo(n)).putExtra("album", "Purple")
        )
        // The pager is zero-based, so photo n sits at item n - 1. The wait also needs the full
        // first page of 50 photos.
        tick { a.photos.size == 50 && a.viewPager.currentItem == n - 1 }
        // The page's spinner turning GONE counts as the photo having shown. return@tick false
        // keeps polling while the page fragment does not exist yet.
        tick { (page(a) ?: return@tick false).view?.findViewById<View>(R.id.spin_kit)?.visibility == View.GONE }
        return a
    }

    private fun swipe(a: PhotoViewActivity, n: Int) {
        a.viewPager.currentItem = n - 1
        // Waits until the view model's current photo follows the pager.
        tick { a.viewModel.currentPhoto?.photoId == photo(n).photoId }
    }

    /** The album's photos are plain colours; a copy or crop of photo [n] keeps its colour (within JPEG's loss). */
    private fun assertShows(n: Int, bytes: ByteArray) {
        // Decodes the reference image and the given bytes and takes each one's centre pixel.
        val (x, y) = listOf(image(n).readBytes(), bytes)
            .map { BitmapFactory.decodeByteArray(it, 0, it.size).run { getPixel(width / 2, height / 2) } }
        // Shifts of 0, 8 and 16 pick blue, green and red from the ARGB int, and alpha is not
        // compared. Each channel must differ by less than 8; for example, 0xFF8040C0 against
        // 0xFF8243C4 differs by 4, 3 and 2 and passes.
        assertTrue((0..16 step 8).all { abs((x shr it and 255) - (y shr it and 255)) < 8 })
    }

    /** Like waitUntil, but lets time pass on the main looper too. */
    private fun tick(done: () -> Boolean) = waitUntil {
        // Advancing the paused main looper's clock by 200 ms runs delayed tasks that plain waiting
        // would never reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    /**
     * Lazy depth-first walk over the view and all its descendants, parents before children.
     */
    private fun View.tree(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } }
            ?: emptySequence())

    private fun texts(a: Activity) = visibleTexts(a.window.decorView)

    /**
     * Waits until the latest toast's text equals the string resource msg.
     */
    private fun toast(a: Activity, msg: Int) = tick { ShadowToast.getTextOfLatestToast() == a.getString(msg) }

    private fun started(action: String): Intent {
        val seen = ArrayList<Intent>()
        // nextStarted() hands out each start only once, so every start seen is kept until one with
        // the wanted action appears. Starts with other actions are skipped.
        tick { nextStarted()?.let(seen::add); seen.any { it.action == action } }
        return seen.first { it.action == action }
    }

    /** Runs the crop screen the viewer started, taps [taps] and then Crop, and returns its result's delivery. */
    private fun crop(a: PhotoViewActivity, vararg taps: String): () -> Unit {
        var request: Intent? = null
        // Waits for the viewer's startActivityForResult and keeps its intent to launch the crop
        // screen and to match the result later.
        tick { shadowOf(a).nextStartedActivityForResult?.intent?.also { request = it } != null }
        val screen: UCropActivity = launch(request!!)
        val buttons = screen.window.decorView.tree().filterIsInstance<Button>()
        (taps.toList() + "Crop").forEach { t -> buttons.firstOrNull { it.text == t }?.performClick() }
        // Each call delivers the same request and the crop screen's result code and data to the
        // viewer again.
        return { shadowOf(a).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent) }
    }

    /**
     * Finds the page by the tag "f" plus the current item, the form ViewPager2's
     * FragmentStateAdapter uses when item ids equal positions.
     */
    private fun page(a: PhotoViewActivity) =
        a.supportFragmentManager.findFragmentByTag("f${a.viewPager.currentItem}") as PhotoViewFragment?

    private fun zoomViewer(): Pair<Dialog, ViewerLayout<*>> {
        // Waits for a dialog to show, then takes the first ViewerLayout in its view tree.
        tick { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        return dialog to dialog.window!!.decorView.tree().filterIsInstance<ViewerLayout<*>>().first()
    }

    @Test
    fun pagerOpensAtTheTappedPhotoAndASwipeMakesTheShownPhotoCurrent() {
        // With no active network, the viewer shows the no_internet text yet still loads the photo.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val a = open(3)
        assertTrue(texts(a).contains(a.getString(R.string.no_internet)))
        // 50 items, matching photosPerPage.
        assertEquals(50, a.viewPager.adapter!!.itemCount)
        swipe(a, 8)
        val fragment = page(a)!!
        assertEquals(photo(8).photoId, fragment.photo!!.photoId)
        tick { fragment.requireView().findViewById<View>(R.id.spin_kit).visibility == View.GONE }
    }

    @Test
    fun backClosesTheViewer() {
        val a = open()
        assertFalse(texts(a).contains(a.getString(R.string.no_internet)))
        a.btnBack.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun saveWritesTheShownPhotoToDownloads() {
        val a = open(3)
        swipe(a, 5)
        val saved = ByteArrayOutputStream()
        // Starting the id counter at 0 makes the viewer's insert return Downloads/1, where the
        // registered stream catches the written bytes.
        shadowOf(a.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(a.contentResolver).registerOutputStream(Uri.parse("${Downloads.EXTERNAL_CONTENT_URI}/1"), saved)
        a.btnSavePhoto.performClick()
        toast(a, R.string.bitmap_saved)
        val values = shadowOf(a.contentResolver).insertStatements.last().contentValues
        assertEquals("Download/" + a.getString(R.string.app_name), values.getAsString(Downloads.RELATIVE_PATH))
        // Saved as JPEG although the source is PNG, hence the colour check instead of a byte
        // comparison.
        assertEquals("image/jpeg", values.getAsString(Downloads.MIME_TYPE))
        assertShows(5, saved.toByteArray())
        assertFalse(a.progressLoadingDialog.isShowing)
    }

    @Test
    fun setWallpaperCropsThenSetsTheChosenScreens() {
        val a = open(3)
        swipe(a, 5)
        a.btnSetWallpaper.performClick()
        // The photo is cropped once; each loop step below delivers that result again to reopen the
        // screen choice.
        val deliver = crop(a)
        val flags = listOf(R.id.btnSetHomeScreen, R.id.btnSetLockScreen, R.id.btnBoth).mapIndexed { i, button ->
            deliver()
            ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            // Waits for the (i + 1)-th setStream call before reading its flag.
            tick { WallpaperShadow.set.size == i + 1 }
            WallpaperShadow.set[i].first
        }
        // Home gives FLAG_SYSTEM (1), lock gives FLAG_LOCK (2), and both gives 3, the two flags
        // combined.
        assertEquals(listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, 3), flags)
        val cropped = File(a.filesDir, "photo_temp.jpg").readBytes()
        assertShows(5, cropped)
        // All three calls received exactly the crop file.
        assertTrue(WallpaperShadow.set.all { it.second.contentEquals(cropped) })
        // The preference holds the last choice, "both", as 3.
        assertEquals(3, PrefsStore(a).preferences.getInt("set_wallpaper_parallax", 0))
        toast(a, R.string.set_wallpaper_successful)
        assertFalse(a.progressLoadingDialog.isShowing)
    }

    @Test
    fun parallaxPreviewsTheLiveWallpaperThatDrawsTheCrop() {
        val a = open(3)
        swipe(a, 5)
        a.btnParallax.performClick()
        crop(a)()
        val preview = started(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        assertEquals(
            ComponentName(a, LiveWallpaperService::class.java),
            preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        val wallpaper = File(a.filesDir, "custom_wallpaper")
        // custom_wallpaper is a byte copy of the crop.
        assertArrayEquals(File(a.filesDir, "photo_temp.jpg").readBytes(), wallpaper.readBytes())
        assertShows(5, wallpaper.readBytes())
        // The current wallpaper was cleared on the way.
        assertTrue(WallpaperShadow.cleared)

        val engine = Robolectric.buildService(LiveWallpaperService::class.java).create().get().onCreateEngine()
        val screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)
        engine.onVisibilityChanged(true)
        // The fake holder hands the engine a Canvas over a 320 by 470 bitmap, so drawing lands
        // there.
        engine.onSurfaceChanged(object : ShadowSurfaceView.FakeSurfaceHolder() {
            override fun lockCanvas() = Canvas(screen)
        }, 0, 320, 470)
        // Robolectric's bitmap description records what was drawn into it, so finding the file
        // path shows the engine drew custom_wallpaper.
        assertTrue(shadowOf(screen).description, shadowOf(screen).description.contains(wallpaper.path))
    }

    @Test
    fun liveWallpaperWithoutAPreviewOrChooserSaysSo() {
        val a = open(3)
        // Starting an activity that no component resolves now throws, so neither the preview nor a
        // chooser can open.
        shadowOf(app).checkActivities(true)
        a.btnParallax.performClick()
        crop(a)()
        toast(a, R.string.toast_failed_launch_wallpaper_chooser)
        assertFalse(a.progressLoadingDialog.isShowing)
    }

    @Test
    fun shareOffersACopyThroughTheFileProvider() {
        val a = open(3)
        swipe(a, 5)
        a.btnShare.performClick()
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://${a.packageName}.fileprovider/files/photo_temp.jpg", uri.toString())
        // The shared copy is byte-identical to the server image, not re-encoded.
        assertArrayEquals(image(5).readBytes(), a.contentResolver.openInputStream(uri)!!.readBytes())
        assertFalse(a.progressLoadingDialog.isShowing)
    }

    @Test
    fun fullscreenAndCardOpenTheZoomViewerWhereBackResetsZoomThenCloses() {
        val a = open(3)
        a.btnFullscreen.performClick()
        val (dialog, viewer) = zoomViewer()
        assertEquals(listOf(photo(3).path), viewer.images)
        tick { viewer.imagesAdapter!!.holders.firstOrNull()?.photoView?.drawable != null }
        // Zooms the first page to 2.5 times so the first back press has a zoom to undo.
        viewer.imagesAdapter!!.holders[0].photoView.attacher.setScale(2.5f, 0f, 0f, false)
        assertTrue(viewer.isScaled())
        // The first back press only resets the zoom and leaves the dialog open; the second closes
        // it.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        tick { !viewer.isScaled() }
        assertTrue(dialog.isShowing)
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        tick { !dialog.isShowing }

        // The page's card image opens the same zoom viewer on the same single photo.
        page(a)!!.requireView().findViewById<View>(R.id.cardImage).performClick()
        val (_, cardViewer) = zoomViewer()
        assertEquals(listOf(photo(3).path), cardViewer.images)
        tick { cardViewer.imagesAdapter!!.holders.firstOrNull()?.photoView?.drawable != null }
    }

    private fun favourites(a: PhotoViewActivity) = a.viewModel.photoRepository.findFavById(photo(3).photoId)
        .subscribeOn(Schedulers.io()).blockingGet().map { it.photoId }

    /**
     * The drawable resource the favourite button's icon was created from.
     */
    private fun icon(a: PhotoViewActivity) = shadowOf(a.btnFav.drawable).createdFromResId

    @Test
    fun favouriteTapStoresThenRemovesThePhotoAndEachPageLoadsItsState() {
        val a = open(3)
        a.btnFav.performClick()
        tick { texts(a).contains(a.getString(R.string.save_favorite_message)) }
        assertEquals(listOf(photo(3).photoId), favourites(a))
        assertEquals(R.drawable.ic_favorite, icon(a))
        // Item 3 is photo 4, which is not a favourite. Returning to item 2 restores the filled
        // icon, so each page loads its own state.
        a.viewPager.currentItem = 3
        tick { icon(a) == R.drawable.ic_favorite_border }
        a.viewPager.currentItem = 2
        tick { icon(a) == R.drawable.ic_favorite }
        a.btnFav.performClick()
        tick { texts(a).contains(a.getString(R.string.delete_favorite_message)) }
        assertEquals(emptyList<String>(), favourites(a))
        assertEquals(R.drawable.ic_favorite_border, icon(a))
    }

    @Test
    fun reviewRequestFailingWithoutPlayStoreDoesNoHarm() {
        val a = open()
        // 30 seconds of main-looper time lets the review request run and fail without the Play
        // Store; the viewer must stay open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(a.isFinishing)
    }

    @Test
    fun cropScreenKeepsTheChosenRatioAndItsErrorShowsAToast() {
        val a = open()
        a.startCrop(Uri.fromFile(image(1).absoluteFile))
        // With ratio 1:1 the crop comes out 90 by 90.
        crop(a, "1:1")
        val square = BitmapFactory.decodeFile(File(a.filesDir, "photo_temp.jpg").path)
        assertEquals(90 to 90, square.width to square.height)
        a.startCrop(Uri.fromFile(image(1).absoluteFile))
        crop(a)
        val original = BitmapFactory.decodeFile(File(a.filesDir, "photo_temp.jpg").path)
        val screen = a.resources.displayMetrics
        // Without a chosen ratio the crop follows the screen: width 90 and height 90 × height /
        // width, rounded. For example, a 720 by 1280 pixel screen gives 160.
        assertEquals(90 to Math.round(90f * screen.heightPixels / screen.widthPixels), original.width to original.height)

        // A directory in place of the output file makes the crop fail, and the error toast names
        // that path.
        val output = File(a.filesDir, "photo_temp.jpg").apply { delete(); mkdir() }
        a.startCrop(Uri.fromFile(image(1).absoluteFile))
        crop(a)()
        tick { ShadowToast.getTextOfLatestToast()?.contains(output.path) == true }
    }

    @Test
    fun failedCopiesCloseTheWaitAndStartNothing() {
        val a = open(3)
        // Directories in place of both temp files make every copy fail.
        File(a.filesDir, "photo_temp.jpg").mkdirs()
        File(a.filesDir, "custom_wallpaper").mkdirs()
        a.btnShare.performClick()
        // The wait dialog shows as soon as the button is tapped and must close once the copy
        // fails.
        assertTrue(a.progressLoadingDialog.isShowing)
        tick { !a.progressLoadingDialog.isShowing }
        a.btnParallax.performClick()
        // The parallax failure is only logged with the file name, and no crop or other activity
        // starts.
        tick { ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.contains("custom_wallpaper") } }
        assertEquals(null, shadowOf(a).nextStartedActivityForResult)
        assertEquals(null, nextStarted())
        // Applying a directory as the wallpaper fails and shows the failure toast.
        a.applyWallpaper(WallpaperManager.FLAG_SYSTEM, Uri.fromFile(File(a.filesDir, "photo_temp.jpg")))
        toast(a, R.string.set_wallpaper_failed)
        assertFalse(a.progressLoadingDialog.isShowing)
    }
}
