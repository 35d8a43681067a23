package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository

import app.base.BaseViewModel
import app.common.Resource
import app.config.AppConfig
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import androidx.lifecycle.MutableLiveData

class PhotoViewModel(
        @JvmField val photoRepository: PhotoRepository,
        @JvmField val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val photosLiveData = MutableLiveData<Resource<List<Photo>>>()

    val firstPageLiveData = MutableLiveData<Resource<List<Photo>>>()

    @JvmField
    var currentPhoto: Photo? = null

    /**
     * The album pages already asked for. The local Flowable emits again after each page is stored, so
     * without this AlbumPageHandler would ask for the same page again, forever.
     */
    private val requestedPages = HashSet<String>()

    fun loadAlbumPage(albumName: String, query: String) {
        if (!requestedPages.add(albumName.toLowerCase())) return
        val photos = photoRepository
                .getPhoto(query, albumName.toLowerCase())
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
        // The result list is dropped, and only errors are logged.
        disposables.add(photos.subscribe(IgnoreListResult, ErrorLogger(this)))
    }

    /**
     * Posts Loading before reading local photos, and AlbumPageHandler then chains the remote page
     * loads.
     */
    fun loadFromLocal(albumName: String, query: String = AppConfig.photoOwner) {
        photosLiveData.postValue(Resource.Loading(0))
        // albumName is lowercased here and again before each remote page request.
        val localPhotos = photoRepository.getPhotoFromLocal(albumName.toLowerCase())
        // Observe on the UI scheduler, then subscribe on the IO scheduler.
        val photos = localPhotos.observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io())
        // Each call adds another subscriber to disposables.
        disposables.add(photos.subscribe(AlbumPageHandler(this@PhotoViewModel, albumName, query), ErrorLogAdapter(this@PhotoViewModel)))
    }

    /**
     * Always queries with AppConfig.photoOwner, whereas loadAlbumPage passes the caller's query.
     */
    fun loadNextPage(title: String) {
        val photos = photoRepository
                .getPhoto(AppConfig.photoOwner, title, true)
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
        // On success this only logs, so the list never reaches photosLiveData.
        disposables.add(photos.subscribe(PhotoUpdatedLogger, PhotoUpdateErrorHandler))
    }

    /** Posts the favourite rows of the current photo to firstPageLiveData. */
    fun onFavoriteLoaded(list: List<Photo>) = OnFirstPageLoaded(this).invoke(list)

    fun onFavoriteError(t: Throwable) = OnFirstPageError(this).invoke(t)
}
