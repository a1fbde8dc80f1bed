/*
 * Confirms a checkout by id. A loading state goes to checkoutResult, then getResult runs
 * CheckoutContinuation against CheckoutApi with NormCheckoutErrorMapper as onFailure, and the
 * returned value is posted over the loading state.
 */
package app.viewmodel.coroutines

import app.api2.CheckoutApi
import com.app.peldevik.view_model.ConfirmNormPaymentViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.CheckoutContinuation
import app.remote.NormCheckoutErrorMapper
import resource.Resource

class ConfirmNormCheckoutCoroutine(
    private val viewModel: ConfirmNormPaymentViewModel,
    private val checkoutId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.checkoutResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi
            .getResult(
                CheckoutContinuation(
                    remoteApi.api.create(CheckoutApi::class.java),
                    checkoutId
                ),
                onFailure = NormCheckoutErrorMapper
            )
        viewModel.checkoutResult.postValue(result)
    }
}
