/*
 * Sets activeBusinessDetails to loading, then to the result of getResult for FavoritesContinuation
 * over a fresh ClientApi.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import app.remote.FavoritesContinuation
import com.app.peldevik.view_model.AccountViewModel
import resource.Resource

suspend fun AccountViewModel.getUserFavoritesCoroutine() {
    activeBusinessDetails.postValue (Resource.Loading (true))
    activeBusinessDetails.postValue (repository.userRemote.getResult (
            FavoritesContinuation (repository.userRemote.client.create (ClientApi::class.java))))
}
