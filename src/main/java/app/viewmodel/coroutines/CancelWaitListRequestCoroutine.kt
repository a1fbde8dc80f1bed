/*
 * Cancels one wait-list request by its id and reports progress through requestResult, first as a
 * loading state and then as the repository's result.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.WaitLisRequestDetailViewModel
import resource.Resource

class CancelWaitListRequestCoroutine(private val viewModel: WaitLisRequestDetailViewModel, private val requestId: Int) {
    suspend fun run() {
        viewModel.requestResult.postValue(Resource.Loading(true))

        // The result is posted whether it is a success or an error.
        val result = viewModel.waitListRepository.cancelWaitListRequest(requestId)
        viewModel.requestResult.postValue(result)

    }
}
