/*
 * Fetches a Clearent JWT for the given card data. It posts Loading to clearentTokenResult, sends
 * the request through the card repository's getResult, and posts the returned Resource to the same
 * LiveData.
 */
package app.viewmodel.coroutines

import app.api.ApiClient
import app.api.NetworkModule
import app.api2.BusinessApi
import resource.Resource
import app.remote.ClearentJwtContinuation
import com.app.peldevik.model.clearent.ClearentCardDataModel
import com.app.peldevik.view_model.AddEditCardViewModel

suspend fun AddEditCardViewModel.getJwtTokenCoroutine(
    authorization: String,
    jwtPostRequest: ClearentCardDataModel
) {
    val liveData = clearentTokenResult
    liveData.postValue(Resource.Loading(true))
    val businessApiDataSource = cardRepository.businessApiDataSource
    // The target URL is the gateway base plus the JWT path. It is passed with the request body and
    // the authorization value.
    val result = businessApiDataSource.getResult(
        ClearentJwtContinuation(
            businessApiDataSource.retrofit.create(BusinessApi::class.java),
            NetworkModule.gatewayUrl + ApiClient.URL_JWT_TOKEN,
            jwtPostRequest,
            authorization
        )
    )
    liveData.postValue(result)
}
