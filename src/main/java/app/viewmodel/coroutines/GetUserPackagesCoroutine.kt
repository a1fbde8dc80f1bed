/*
 * Loads the user's packages into businessPackages: Loading first, then the Resource returned by
 * the user remote data source.
 */
package app.viewmodel.coroutines

import resource.Resource
import com.app.peldevik.view_model.AccountViewModel

suspend fun AccountViewModel.getUserPackagesCoroutine() {
    val liveData = businessPackages
    liveData.postValue(Resource.Loading(true))
    val result = repository.userRemoteDataSource.packages()
    liveData.postValue(result)
}
