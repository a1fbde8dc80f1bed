/*
 * Submits the given wait-list request through the view model's class repository and posts its
 * return value to submitResult, with no loading state posted beforehand.
 */
package app.viewmodel.coroutines

import com.app.schedulicity.model.waitlist.WaitListRequestModel
import com.app.peldevik.view_model.WaitListServiceViewModel

class CreateWaitListRequestTask(
    private val viewModel: WaitListServiceViewModel,
    private val request: WaitListRequestModel
) {
    suspend operator fun invoke() {
        viewModel.submitResult.postValue(
            viewModel.classRepository.createWaitListRequest(request)
        )

    }
}
