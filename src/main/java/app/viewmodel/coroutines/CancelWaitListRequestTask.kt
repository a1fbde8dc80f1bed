/*
 * Cancels the view model's current wait-list request, posting a loading state to requestResult and
 * then the repository's result, so observers see loading first.
 */
package app.viewmodel.coroutines

import com.app.peldevik.model.waitlist.CancelWaitListModel
import com.app.peldevik.view_model.WaitListRequestClassDetailViewModel
import resource.Resource

class CancelWaitListRequestTask(
    private val viewModel: WaitListRequestClassDetailViewModel
) {
    suspend operator fun invoke() {
        viewModel.requestResult.postValue(Resource.Loading(true))
        // Absent fields become empty strings or 0, and only the first appointment's ID is sent;
        // with no appointments the list holds a single 0.
        viewModel.requestResult.postValue(
            viewModel.waitListRepository.cancelWaitListRequest(
                CancelWaitListModel(
                    appointmentType = viewModel.waitListModel?.appointmentType ?: "",
                    businessID = viewModel.waitListModel?.business?.businessID ?: 0,
                    businessKey = viewModel.waitListModel?.business?.businessKey ?: "",
                    IDs = listOf(
                        viewModel.waitListModel?.appointments?.firstOrNull()
                            ?.classSessionOrServiceID ?: 0
                    )
                )
            )
        )
    }

}
