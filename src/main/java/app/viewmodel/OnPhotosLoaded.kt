/*
 * Posts each received photo list as Resource.Success to the view model's firstPageLiveData.
 */
package app.viewmodel

import com.velsalix.purplewallpaperhd.domain.Photo

import app.common.Resource

class OnPhotosLoaded(private val viewModel: PhotoViewModel) : Function1<List<Photo>, Unit> {
    override fun invoke(photos: List<Photo>): Unit = viewModel.firstPageLiveData.postValue(Resource.Success(photos))
}
