/*
 * Deletes the user's payment method and reports through defaultPaymentResult. It posts Loading
 * first, then the Resource built by getResult.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import resource.Resource
import app.remote.AlwaysSuccessSupplier
import app.remote.userDeletePpmCoroutine
import app.remote.UserPreferencesErrorMapper
import com.app.peldevik.view_model.PaymentMethodsViewModel

suspend fun PaymentMethodsViewModel.removePaymentMethodCoroutine() {
    val liveData = defaultPaymentResult
    liveData.postValue(Resource.Loading(true))
    // Here getResult gets a lambda with explicit success and error mappers, AlwaysSuccessSupplier
    // and UserPreferencesErrorMapper, rather than a continuation object.
    val result = profileRepository.userRemoteDataSource.getResult(
        { userDeletePpmCoroutine(
            profileRepository.userRemoteDataSource.retrofit.create(ClientApi::class.java)
        ) },
        AlwaysSuccessSupplier,
        UserPreferencesErrorMapper
    )
    liveData.postValue(result)
}
