/*
 * Requests a business card token: posts Loading to businessTokenResult, runs a CheckoutApi
 * continuation with the given params through the payment repository's getResult, then posts the
 * returned Resource to the same LiveData.
 */
package app.viewmodel.coroutines

import app.api2.CheckoutApi
import resource.Resource
import app.remote.BusinessCardTokenContinuation
import com.app.peldevik.view_model.AddEditCardViewModel

suspend fun AddEditCardViewModel.getBusinessCardTokenCoroutine(params: Map<String, String>) {
    val liveData = businessTokenResult
    liveData.postValue(Resource.Loading(true))
    val businessRemoteApi = paymentRepository.businessRemoteApi
    val result = businessRemoteApi.getResult(
        BusinessCardTokenContinuation(
            businessRemoteApi.retrofit.create(CheckoutApi::class.java),
            params
        )
    )
    liveData.postValue(result)
}
