/*
 * Sets closedBusinessDetails to loading, then to the result of getResult for a lambda that calls
 * userDeleteFavoriteCoroutine. The lambda receives a newly built ClientApi, the business key and
 * the favorite flags.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import app.remote.userDeleteFavoriteCoroutine
import com.app.peldevik.view_model.AccountViewModel
import resource.Resource

suspend fun AccountViewModel.deleteUserFavorite(businessKey: String, favoriteFlags: Map<String, Boolean>) {
    closedBusinessDetails.postValue (Resource.Loading (true))
    closedBusinessDetails.postValue (repository.userRemote.getResult (
            { userDeleteFavoriteCoroutine (
                    repository.userRemote.client.create (ClientApi::class.java), businessKey, favoriteFlags) }))
}
