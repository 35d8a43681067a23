/*
 * Wraps a failure in Resource.Error and posts it to firstPageLiveData.
 */
package app.viewmodel

import app.common.Resource

class OnFirstPageError(private val viewModel: PhotoViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable): Unit = viewModel.firstPageLiveData.postValue(Resource.Error(error))
}
