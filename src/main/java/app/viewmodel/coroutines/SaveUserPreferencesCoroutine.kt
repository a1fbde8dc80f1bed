/*
 * Saves user preferences for an id. It posts Loading to pendingBusinessDetails, calls
 * savePreferences inside getResult, and posts the outcome.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import resource.Resource
import app.remote.savePreferences
import app.remote.UserPreferencesFailureMapperAlt
import com.app.peldevik.view_model.AccountViewModel

suspend fun AccountViewModel.saveUserPreferencesCoroutine(
    id: String,
    preferences: Map<String, String>
) {
    val liveData = pendingBusinessDetails
    liveData.postValue(Resource.Loading(true))
    val remoteDataSource = repository.userRemoteDataSource
    val result = remoteDataSource.getResult(
        {
            // The ClientApi is created inside the lambda, so this runs only when getResult invokes
            // it. UserPreferencesFailureMapperAlt maps any failures.
            remoteDataSource.retrofit.create(ClientApi::class.java)
                .savePreferences(id,
                    preferences)
        }, onFailure = UserPreferencesFailureMapperAlt
    )
    liveData.postValue(result)
}
