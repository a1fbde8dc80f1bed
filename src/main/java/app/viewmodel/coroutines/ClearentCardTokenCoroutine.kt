/*
 * Requests a Clearent card token for a parameter map, posting a loading state and then the
 * getResult outcome to tokenResult. ClearentCardTokenErrorMapper is passed as getResult's
 * onFailure argument.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import com.app.peldevik.view_model.ClearentPaymentViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.ClearentCardTokenContinuation
import app.remote.ClearentCardTokenErrorMapper
import resource.Resource

class ClearentCardTokenCoroutine(
    private val viewModel: ClearentPaymentViewModel,
    private val params: MutableMap<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.tokenResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi
            .getResult(
                ClearentCardTokenContinuation(
                    remoteApi.api.create(BusinessApi::class.java),
                    params
                ),
                onFailure = ClearentCardTokenErrorMapper
            )
        viewModel.tokenResult.postValue(result)
    }
}
