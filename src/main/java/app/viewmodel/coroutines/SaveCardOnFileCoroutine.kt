/*
 * Saves a client credit card on file. It posts Loading to paymentResult, sends the card model
 * through a CheckoutApi continuation and the payment repository's getResult, then posts the
 * returned Resource.
 */
package app.viewmodel.coroutines

import app.api2.CheckoutApi
import resource.Resource
import app.remote.SaveCardOnFileContinuation
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.view_model.AddEditCardViewModel

suspend fun AddEditCardViewModel.saveCardOnFileCoroutine(
    service: ClientCreditCardModel
) {
    val liveData = paymentResult
    liveData.postValue(Resource.Loading(true))
    val businessRemoteApi = paymentRepository.businessRemoteApi
    val result = businessRemoteApi.getResult(
        SaveCardOnFileContinuation(
            businessRemoteApi.retrofit.create(CheckoutApi::class.java),
            service
        )
    )
    liveData.postValue(result)
}
