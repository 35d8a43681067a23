/*
 * Tests the data layer against the stub server. The repository fetches an album page, keeps it
 * locally and stores and deletes favourites. The photo view model asks for each album page once as
 * its local list grows. The ads view model ends in an error when every source fails. The
 * extensions at the top run each reactive type on the io scheduler and block for its result, so
 * the tests read values directly.
 */
package com.velsalix.purplewallpaperhd

import app.common.Resource
import app.config.AppConfig
import app.viewmodel.AdsJsonViewModel
import app.viewmodel.PhotoViewModel
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.android.get
import java.net.ConnectException

class DataTest : AppTest() {
    private fun <T> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()
    /**
     * blockingFirst takes only the first emission, which is enough for a fetch that emits one
     * list.
     */
    private fun <T> Observable<T>.get(): T = subscribeOn(Schedulers.io()).blockingFirst()
    private fun Completable.get() = subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun repositoryStoresAlbumPagesAndFavourites() {
        AppConfig.sectionMode = false
        val repo = app.get<PhotoRepository>()
        val fetched = repo.getPhoto("wallpapers", "dark purple1", true).get()
        assertEquals(24, fetched.size)
        // The local lookup uses the album name without its page digit, yet it returns the same
        // photos, stored under the dashed album dark-purple1.
        val stored = repo.getPhotoFromLocalSingle("dark purple").get()
        assertEquals(fetched.toSet(), stored.toSet())
        assertEquals("dark-purple1", stored[0].album)

        val photo = stored[0]
        repo.insertToFav(photo).get()
        // A favourite reads back with fromNotif false, whatever the stored photo held.
        assertEquals(listOf(photo.copy(fromNotif = false)), repo.findFavById(photo.photoId).get())
        repo.deleteFav(photo).get()
        assertEquals(emptyList<Photo>(), repo.findFavById(photo.photoId).get())

        AppConfig.sectionMode = true
        // Section mode changes what the same album query returns, here 4 photos. The mode is reset
        // afterwards because AppConfig is shared by later tests.
        assertEquals(4, repo.getPhoto("wallpapers", "purple1").get().size)
        AppConfig.sectionMode = false
    }

    @Test
    fun albumPagingAsksEachPageOnce() {
        AppConfig.photosPerPage = 100
        val asked = mutableListOf<String>()
        val local = PublishProcessor.create<List<Photo>>()
        // Delegates everything else to the real repository. The remote fetch never emits, so only
        // the hand-driven local stream moves the view model, and each call is recorded in asked.
        val repo = object : PhotoRepository by app.get<PhotoRepository>() {
            override fun getPhoto(username: String, album: String, save: Boolean): Observable<List<Photo>> {
                asked += album
                return Observable.never()
            }

            override fun getPhotoFromLocal(album: String) = local
        }
        // Trampoline schedulers make the view model react inside each onNext call, so the asserts
        // see its effect at once.
        val now = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        // The album title Dark Purple shows up in asked as the lower-case request name with a page
        // digit.
        PhotoViewModel(repo, now).loadFromLocal("Dark Purple", "wallpapers")
        fun page(n: Int, album: String) = List(n) { Photo("$album-$it", "p", album, null, null) }
        local.onNext(emptyList())
        local.onNext(page(24, "dark-purple1"))
        // The empty list and the first page of 24 together lead to a single request for page 1.
        assertEquals(listOf("dark purple1"), asked)
        local.onNext(page(50, "dark-purple1"))
        local.onNext(page(50, "dark-purple1") + page(6, "dark-purple2"))
        // Repeating page 1 adds no request; dark purple2 is asked only after photos of
        // dark-purple2 appear locally.
        assertEquals(listOf("dark purple1", "dark purple2"), asked)
    }

    @Test
    fun adsJsonEndsInErrorWhenEverySourceFails() {
        // One URL is missing on the stub server and the other names a local port that refuses the
        // connection, so both sources fail.
        AppConfig.listMarketApp = listOf(serverUrl + "missing.json", "http://127.0.0.1:1/ads.json")
        val ads = AdsJsonViewModel(app.get(), app.get())
        ads.loadAds()
        waitUntil { ads.adsLiveData.value is Resource.Error }
        // The error reported is the refused connection, not the missing file.
        assertTrue((ads.adsLiveData.value as Resource.Error).throwable is ConnectException)
    }
}
