package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository

import app.base.BaseViewModel
import app.common.Resource
import app.config.AppConfig
import app.scheduler.SchedulerProvider

class PhotoViewModel(
        private val photoRepository: PhotoRepository,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel() {
    val photosLiveData = androidx.lifecycle.o<Resource<List<Photo>>>()

    val firstPageLiveData = androidx.lifecycle.o<Resource<List<Photo>>>()

    var currentPhoto: Photo? = null

    fun loadAlbumPage(albumName: String, query: String) {
        val photos = photoRepository
                .getPhoto(query, albumName.toLowerCase())
                .a(schedulerProvider.ui())
                .d(schedulerProvider.io())
        // The result list is dropped, and only errors are logged.
        val observer = cb.f_2<List<Photo>>(IgnoreListResult, ErrorLogger(this))
        photos.b(observer)
        disposables.b(observer)
    }

    /**
     * Posts Loading before reading local photos, and AlbumPageHandler then chains the remote page
     * loads.
     */
    fun loadFromLocal(albumName: String, query: String = AppConfig.photoOwner) {
        photosLiveData.i(Resource.Loading(0))
        // albumName is lowercased here and again before each remote page request.
        val localPhotos = photoRepository.getPhotoFromLocal(albumName.toLowerCase())
        // Observe on the UI scheduler, then subscribe on the IO scheduler.
        val uiScheduler = schedulerProvider.ui() ?: throw NullPointerException("scheduler is null")
        val bufferSize = va.c_2.a
        ab.b_2.h(bufferSize, "bufferSize")
        val observed = eb.g_2(localPhotos, uiScheduler, bufferSize)
        val ioScheduler = schedulerProvider.io() ?: throw NullPointerException("scheduler is null")
        val photos: va.c_2<List<Photo>> = eb.i_2(observed, ioScheduler, (observed as Any) !is eb.b_2)
        val subscriber = kb.c_2<List<Photo>>(AlbumPageHandler(this@PhotoViewModel, albumName, query), ErrorLogAdapter(this@PhotoViewModel))
        photos.a(subscriber)
        // Each call adds another subscriber to disposables.
        disposables.b(subscriber)
    }

    /**
     * Always queries with AppConfig.photoOwner, whereas loadAlbumPage passes the caller's query.
     */
    fun loadNextPage(title: String) {
        val photos = photoRepository
                .getPhoto(AppConfig.photoOwner, title, true)
                .a(schedulerProvider.ui())
                .d(schedulerProvider.io())
        // On success this only logs, so the list never reaches photosLiveData.
        val observer = cb.f_2<List<Photo>>(PhotoUpdatedLogger, PhotoUpdateErrorHandler)
        photos.b(observer)
        disposables.b(observer)
    }
}
