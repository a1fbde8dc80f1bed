package app.viewmodel.coroutines

import app.api2.BusinessApi
import app.remote.DeletePreferredPaymentContinuation
import app.remote.SuccessTrueSupplierAlt
import app.remote.UserPreferencesFailureMapper
import com.app.schedulicity.view_model.PaymentMethodsViewModel
import data.Resource

suspend fun PaymentMethodsViewModel.removeBPM(businessKey: String) {
    deleteResult.postValue (Resource.Loading (true))
    // Unlike the other calls here, this one passes its own success supplier and failure mapper to
    // getResult.
    deleteResult.postValue (paymentRepository.remoteDataSource.getResult (
            DeletePreferredPaymentContinuation (paymentRepository.remoteDataSource.client.create (BusinessApi::class.java), businessKey),
            SuccessTrueSupplierAlt,
            UserPreferencesFailureMapper))
}
