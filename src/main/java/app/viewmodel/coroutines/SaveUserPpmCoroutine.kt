/*
 * Saves a card model with ClientApi.savePpm through the remote API of businessRepository. It posts
 * a loading state and then the getResult outcome to tokenResult.
 */
package app.viewmodel.coroutines

import app.api2.ClientApi
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.view_model.AddEditCardViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.savePpm
import app.remote.SuccessTrueSupplier
import resource.Resource

class SaveUserPpmCoroutine(
    private val viewModel: AddEditCardViewModel,
    private val cardModel: ClientCreditCardModel
) {
    suspend operator fun CoroutineScope.invoke() {
        // The loading state is posted first, so observers already show progress while savePpm is
        // suspended.
        viewModel.tokenResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.businessRepository.remoteApi
        // SuccessTrueSupplier is passed positionally as getResult's second argument, unlike the
        // named onFailure used elsewhere.
        val result = remoteApi
            .getResult(
                {
                    remoteApi.api.create(ClientApi::class.java).savePpm(cardModel)
                }, SuccessTrueSupplier
            )
        viewModel.tokenResult.postValue(result)
    }
}
