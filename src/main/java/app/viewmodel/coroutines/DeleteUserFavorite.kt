package app.viewmodel.coroutines

import app.api2.ClientApi
import app.remote.UserDeleteFavoriteCoroutine
import com.app.schedulicity.view_model.AccountViewModel
import data.Resource

suspend fun AccountViewModel.deleteUserFavorite(businessKey: String, favoriteFlags: Map<String, Boolean>) {
    // Progress and outcome of the delete are both posted to closedBusinessDetails, so its
    // observers receive them.
    closedBusinessDetails.postValue (Resource.Loading (true))
    closedBusinessDetails.postValue (repository.userRemote.getResult (
            UserDeleteFavoriteCoroutine (
                    repository.userRemote.client.create (ClientApi::class.java), businessKey, favoriteFlags)))
}
