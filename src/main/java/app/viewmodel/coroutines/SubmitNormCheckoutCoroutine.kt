/*
 * Submits a checkout with a payment token, a flag for saving the card and the checkout model, and
 * reports through the view model's invoiceResult live data.
 */
package app.viewmodel.coroutines

import com.app.peldevik.model.norm.NormSubmitCheckoutModel
import com.app.peldevik.view_model.ConfirmNormPaymentViewModel
import resource.Resource
import kotlinx.coroutines.CoroutineScope

class SubmitNormCheckoutCoroutine(
    private val viewModel: ConfirmNormPaymentViewModel,
    private val paymentToken: String,
    private val saveCard: Boolean,
    private val checkoutModel: NormSubmitCheckoutModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Invoked with a coroutine scope, it first posts a loading state so observers can show
     * progress.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.invoiceResult.postValue(Resource.Loading(true))

        // The repository's resource is posted unchanged, so an error reaches observers in the same
        // way as a success.
        val result = viewModel.repository.submitCheckout(paymentToken, saveCard, checkoutModel)
        viewModel.invoiceResult.postValue(result)
    }

}
