/*
 * Shows favourites from findFavPhotos in a two-column staggered grid. The grid is rebuilt on every
 * emission of that Flowable. A tap stores the photo in PhotoHolder, then starts PhotoViewActivity
 * with the photo and its album as extras. The subscription is kept in disposable until onDestroy.
 */
package com.velsalix.purplewallpaperhd.presentation.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.callbacks.FavoriteClickListener
import app.ui.BaseAdActivity
import com.velsalix.purplewallpaperhd.R
import com.velsalix.purplewallpaperhd.core.threading.SchedulerProvider
import com.velsalix.purplewallpaperhd.domain.Photo
import com.velsalix.purplewallpaperhd.domain.repository.PhotoRepository
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import decoration.SpacingItemDecoration
import holder.PhotoHolder
import io.reactivex.disposables.Disposable
import items.AdapterHolder
import navigation.ActivityNavigator
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The favourite photos in a grid; a tap opens the viewer.
 */
class FavoriteActivity : BaseAdActivity() {

    private val photoRepository: PhotoRepository by inject()
    private val schedulerProvider: SchedulerProvider by inject()
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private var disposable: Disposable? = null

    override fun getLayoutId() = R.layout.activity_favorite

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btnBack).setOnClickListener(FavoriteClickListener(this, 0))
        val rvPhoto = findViewById<RecyclerView>(R.id.rvPhoto)
        rvPhoto.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        rvPhoto.addItemDecoration(SpacingItemDecoration(this))
        rvPhoto.adapter = adapter
        // The query runs on the io scheduler and results arrive on the ui thread. Clearing the
        // adapter before adding makes each emission replace the grid rather than append to it.
        // Errors are only logged.
        disposable = photoRepository.findFavPhotos()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ photos ->
                adapter.clear()
                photos.forEach { adapter.add(AdapterHolder(it, ::openPhoto)) }
            }, { Timber.e(it) })
    }

    /**
     * PhotoHolder.instance is set before the start, so it already holds this photo when the viewer
     * opens. A null album goes through ActivityNavigator as a null String extra.
     */
    private fun openPhoto(photo: Photo) {
        PhotoHolder.instance = photo
        ActivityNavigator.start(
            this, PhotoViewActivity::class.java,
            "photo" to photo,
            "album" to photo.album
        )
    }

    /**
     * Disposing stops emissions from reaching the adapter after the activity is gone.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
