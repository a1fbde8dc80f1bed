/*
 * Sets paymentMethods to loading, then to whatever getResult returns for a PaymentsContinuation
 * built on a fresh BusinessApi from the remote data source's client.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import app.remote.PaymentsContinuation
import com.app.peldevik.view_model.PaymentMethodsViewModel
import resource.Resource

suspend fun PaymentMethodsViewModel.getBusinessPaymentsCoroutine() {
    paymentMethods.postValue (Resource.Loading (true))
    paymentMethods.postValue (paymentRepository.remoteDataSource.getResult (
            PaymentsContinuation (paymentRepository.remoteDataSource.client.create (BusinessApi::class.java))))
}
