/*
 * Posts the failure as Resource.Error to the view model's firstPageLiveData.
 */
package app.viewmodel

import app.common.Resource

class OnPhotosError(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable): Unit = viewModel.firstPageLiveData.postValue(Resource.Error(error))
}
