/*
 * Sets deleteResult to loading, then asks getResult to run deletePreferredPayment for the business
 * key. SuccessTrueSupplierAlt and UserPreferencesFailureMapper are passed alongside, and the
 * returned resource is posted to deleteResult.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import app.remote.deletePreferredPayment
import app.remote.SuccessTrueSupplierAlt
import app.remote.UserPreferencesFailureMapper
import com.app.peldevik.view_model.PaymentMethodsViewModel
import resource.Resource

suspend fun PaymentMethodsViewModel.removeBPM(businessKey: String) {
    deleteResult.postValue (Resource.Loading (true))
    deleteResult.postValue (paymentRepository.remoteDataSource.getResult (
            { paymentRepository.remoteDataSource.client.create (BusinessApi::class.java).deletePreferredPayment (businessKey) },
            SuccessTrueSupplierAlt,
            UserPreferencesFailureMapper))
}
