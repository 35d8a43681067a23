/*
 * Drives the home, favourites, drawer and exit flows end to end under Robolectric against the stub
 * server. The home helper resets the shared configuration and clears the ad manager before each
 * launch, because these are global and other tests change them. tab waits for a pager fragment,
 * shown unwraps the grid's adapter items, and opened pops the next started intent and checks it
 * targets the viewer with the photo and album extras. The last test checks page bounds and the
 * observer directly on a bare fragment.
 */
package com.velsalix.purplewallpaperhd

import ads.AdConfig
import ads.AdUtils
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.RatingBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.Resource
import app.config.AppConfig
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.tabs.TabLayout
import com.velsalix.purplewallpaperhd.data.db.AppDatabase
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import com.velsalix.purplewallpaperhd.presentation.main.FavoriteActivity
import com.velsalix.purplewallpaperhd.presentation.main.HomeActivity
import com.velsalix.purplewallpaperhd.presentation.main.PhotoViewActivity
import holder.PhotoHolder
import io.reactivex.schedulers.Schedulers
import items.AdapterHolder
import observer.PhotosObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.photo.PhotoListFragment
import java.time.Duration

class HomeTest : AppTest() {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * An owner the stub server does not serve is used below to see what the app shows from its
     * database alone.
     */
    private fun home(owner: String = "wallpapers"): HomeActivity {
        AppConfig.photoOwner = owner
        AppConfig.sectionMode = false
        AppConfig.albums = listOf("Purple", "Dark Purple")
        AppConfig.photosPerPage = 50
        AdConfig.clickInterval = 3
        AdConfig.adPriority = listOf("ADMOB", "STARTAPP", "UNITY")
        AdUtils.mAdManager = null
        return launch(Intent(app, HomeActivity::class.java))
    }

    private fun tab(a: HomeActivity, i: Int): PhotoListFragment {
        var f: PhotoListFragment? = null
        // The fragment of tab i carries the tag f followed by i and exists only once the pager
        // creates it, so the looper runs until it is found.
        waitUntil { (a.supportFragmentManager.findFragmentByTag("f$i") as? PhotoListFragment)?.also { f = it } != null }
        return f!!
    }

    private fun grid(f: PhotoListFragment) = f.requireView() as RecyclerView

    /**
     * Each adapter item wraps a photo in an AdapterHolder; this lists the photos in grid order.
     */
    private fun shown(f: PhotoListFragment) = (0 until f.adapter.itemCount).map { (f.adapter.getItem(it) as AdapterHolder).item }

    /**
     * Image and thumbnail URLs point at the stub server, and the album is purple1.
     */
    private fun photo(id: String) = Photo(id, "${serverUrl}p$id.png", "purple1", "2024-01-01 10:00", "${serverUrl}t$id.png")

    private fun opened(photo: Photo, album: String) {
        val next = nextStarted()!!
        assertEquals(PhotoViewActivity::class.java.name, next.component!!.className)
        assertEquals(photo, next.getParcelableExtra<Photo>("photo"))
        assertEquals(album, next.getStringExtra("album"))
    }

    @Test
    fun homeShowsOneTabPerAlbumPagesThePhotosAndKeepsThem() {
        val a = home()
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(AppConfig.albums, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val f = tab(a, 0)
        // All 50 photos of the album load, but the grid gets only the first page of 20.
        waitUntil { f.photos.size == 50 && grid(f).childCount > 0 }
        assertEquals(20, f.adapter.itemCount)
        assertTrue(shown(f).all { it.album == "purple1" && it.thumb!!.startsWith(serverUrl) })
        // Each scroll to the last item adds the next page, going from 20 to 40 to 50. At 50, (50 +
        // 19) / 20 is 3 and page 3 is empty, so the last scroll leaves 50.
        for (count in listOf(40, 50, 50)) {
            grid(f).scrollToPosition(f.adapter.itemCount - 1)
            waitUntil { f.adapter.itemCount == count }
        }
        assertEquals(f.photos, shown(f))
        // The same 50 photos are also rows of the photo table under album purple1.
        val db = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
        db.query("SELECT COUNT(*) FROM photo WHERE album = ?", arrayOf("purple1")).use {
            it.moveToFirst()
            assertEquals(50, it.getInt(0))
        }
        tabs.getTabAt(1)!!.select()
        val dark = tab(a, 1)
        // The second tab holds the 24 photos of dark-purple1.
        waitUntil { dark.photos.size == 24 }
        assertTrue(shown(dark).all { it.album == "dark-purple1" })

        // With an owner the server lacks, the first tab still fills a page of 20 from stored
        // photos, the same set as before.
        val offline = tab(home("nobody-here"), 0)
        waitUntil { offline.adapter.itemCount == 20 }
        assertEquals(f.photos.toSet(), offline.photos.toSet())
    }

    @Test
    fun tappingAPhotoOpensTheViewerAtFirstThenThroughTheAd() {
        val f = tab(home(), 0)
        // Runs until at least two items are laid out, since positions 0 and 1 are tapped.
        waitUntil { grid(f).findViewHolderForAdapterPosition(1) != null }
        val tap = { i: Int -> grid(f).findViewHolderForAdapterPosition(i)!!.itemView.performClick() }
        tap(0)
        // The first tap opens the viewer at once, clears first_install and counts no click.
        opened(shown(f)[0], "Purple")
        assertFalse(prefs.getBoolean("first_install", true))
        assertFalse(prefs.contains("page_clicked_counted"))
        for (count in 1..2) {
            // Cleared so that the wait below sees the photo put there by this tap.
            PhotoHolder.instance = null
            tap(1)
            waitUntil { PhotoHolder.instance != null }
            // Each later tap raises page_clicked_counted by one (1, then 2) and puts the tapped
            // photo in PhotoHolder before the viewer opens.
            assertEquals(count, prefs.getInt("page_clicked_counted", 0))
            assertEquals(shown(f)[1], PhotoHolder.instance)
            opened(shown(f)[1], "Purple")
        }
    }

    @Test
    fun favouritesScreenListsTheFavouritesAndOpensOne() {
        val a = home()
        val fav = photo("fav")
        // The favourite is written through the repository, blocking until stored, before the
        // favourites screen is opened.
        GlobalContext.get().get<PhotoRepository>().insertToFav(fav).subscribeOn(Schedulers.io()).blockingAwait()
        a.findViewById<View>(R.id.btnFavorite).performClick()
        // The button only starts an intent, so the test launches that screen itself.
        val screen = launch<FavoriteActivity>(nextStarted()!!)
        val grid = screen.findViewById<RecyclerView>(R.id.rvPhoto)
        waitUntil { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        // A favourite opens with its own album, purple1, as the album extra.
        opened(fav, "purple1")
        screen.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(screen.isFinishing)
    }

    /** Ends the drawer's slide, which a drawn frame would step on. */
    private fun settle(drawer: DrawerLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Moves the drawer to where the elapsed time puts its slide.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerMenuShowsDisclaimerSharesAndRates() {
        val a = home()
        val drawer = a.findViewById<DrawerLayout>(R.id.drawer_layout)
        a.findViewById<View>(R.id.btnMenu).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        a.findViewById<View>(R.id.btnDisclaimer).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog is checked by the texts shown in its window.
        assertTrue(a.getString(R.string.disclaimer_text) in visibleTexts(dialog.window!!.decorView))
        dialog.dismiss()

        a.findViewById<View>(R.id.btnMoreApps).performClick()
        assertEquals(Uri.parse(a.getString(R.string.more_app_link)), nextStarted()!!.data)

        a.findViewById<View>(R.id.btnShareApp).performClick()
        // Sharing goes through a chooser whose wrapped intent is a send carrying the share
        // message, a space and the store page link.
        val share = nextStarted()!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val web = "http://play.google.com/store/apps/details?id=${a.packageName}"
        assertEquals(a.getString(R.string.share_message) + " " + web, share.getStringExtra(Intent.EXTRA_TEXT))

        val stars = a.findViewById<RatingBar>(R.id.ratingBar)
        // Two stars start nothing and leave rate_dialog unset.
        stars.rating = 2f
        assertNull(nextStarted())
        assertFalse(prefs.contains("rate_dialog"))
        // From here a started activity must resolve, so a browser is registered for the web link.
        // Four stars then open that link and set rate_dialog.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "web"; name = "Web" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser)
        stars.rating = 4f
        assertEquals(Uri.parse(web), nextStarted()!!.data)
        assertTrue(prefs.getBoolean("rate_dialog", false))
        val market = Uri.parse("market://details?id=${a.packageName}")
        // Once the market link resolves too, five stars open it instead of the web page.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, market), browser)
        stars.rating = 5f
        assertEquals(market, nextStarted()!!.data)

        // Back with the drawer open only closes the drawer and keeps the screen running.
        a.onBackPressed()
        settle(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(a.isFinishing)
    }

    /**
     * Back on a fresh home shows the rate dialog, and either button finishes the screen.
     */
    private fun exitDialog(a: HomeActivity, button: WhichButton) {
        a.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        dialog.getActionButton(button).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun leavingAsksToRateUntilSetThenTakesTwoBacks() {
        exitDialog(home(), WhichButton.NEGATIVE)
        // The negative button leaves rate_dialog unset, so the next launch asks again; the
        // positive button sets it.
        assertFalse(prefs.contains("rate_dialog"))
        exitDialog(home(), WhichButton.POSITIVE)
        assertTrue(prefs.getBoolean("rate_dialog", false))

        // With rate_dialog set, back shows the press-again toast instead of the dialog.
        val a = home()
        a.onBackPressed()
        assertFalse(a.isFinishing)
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        // After 2000 ms the first back no longer counts, so the next back does not finish the
        // screen, while a third one right after it does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun pagesAreBoundedAndAReEmissionReplacesTheGrid() {
        val f = PhotoListFragment()
        // With no photos loaded, every page is empty.
        assertEquals(emptyList<Photo>(), f.getPhotosPage(0))
        val photos = (1..45).map { photo("$it") }
        f.photos = ArrayList(photos)
        // Pages hold 20 photos: page 0 is photos 1 to 20, page 2 holds only the last five (41 to
        // 45), and page 3 is empty.
        assertEquals(photos.subList(0, 20), f.getPhotosPage(0))
        assertEquals(photos.subList(40, 45), f.getPhotosPage(2))
        assertEquals(emptyList<Photo>(), f.getPhotosPage(3))
        val observer = PhotosObserver(f)
        // A loading emission between two successes leaves the grid alone. The second success
        // replaces the grid, so the first 20 of the 44 remaining photos are shown, namely photos 2
        // to 21.
        observer.onChanged(Resource.Success(photos))
        observer.onChanged(Resource.Loading(0))
        observer.onChanged(Resource.Success(photos.drop(1)))
        assertEquals(photos.subList(1, 21), shown(f))
    }
}
