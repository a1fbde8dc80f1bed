package app.viewmodel.coroutines

import app.api2.ClientApi
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.view_model.AddEditCardViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.SavePpmContinuation
import remote.SuccessTrueSupplier
import remote.getResult
import resource.Resource

/**
 * Saves the card via ClientApi; progress and outcome go to tokenResult.
 */
class SaveUserPpmCoroutine(
    private val viewModel: AddEditCardViewModel,
    private val cardModel: ClientCreditCardModel
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.tokenResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.businessRepository.remoteApi
        // SuccessTrueSupplier is passed positionally as getResult's second argument, unlike the
        // named errorMapper used elsewhere.
        val result = remoteApi
            .getResult(
                SavePpmContinuation(
                    remoteApi.api.create(ClientApi::class.java), cardModel
                ), SuccessTrueSupplier
            )
        viewModel.tokenResult.postValue(result)
    }
}
