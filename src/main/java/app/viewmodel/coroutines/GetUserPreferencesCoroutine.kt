package app.viewmodel.coroutines

import app.api2.ClientApi
import resource.Resource
import app.remote.GetPreferencesFunction
import com.app.peldevik.view_model.AccountViewModel

/**
 * The result goes to businessDetailsLive. No onFailure is given, so getResult uses its default
 * failure mapping.
 */
suspend fun AccountViewModel.getUserPreferencesCoroutine() {
    val liveData = businessDetailsLive
    liveData.postValue(Resource.Loading(true))
    val remoteDataSource = repository.userRemoteDataSource
    val result = remoteDataSource.getResult(
        GetPreferencesFunction(
            remoteDataSource.retrofit.create(ClientApi::class.java)
        )
    )
    liveData.postValue(result)
}
