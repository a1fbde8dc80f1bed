/*
 * Runs as a suspend function invoked with a coroutine scope: it posts a loading state to
 * serviceResult, then fetches the business's services and posts the repository's resource
 * unchanged, success or error.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource
import kotlinx.coroutines.CoroutineScope

class BusinessServicesCoroutine(
    private val viewModel: UpcomingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.serviceResult.postValue(Resource.Loading(true))

        // If any link from the upcoming model to the business key is null, an empty key is sent.
        val businessKey = viewModel.upcomingModel?.business?.businessKey ?: ""
        val result = viewModel.appointmentRepository.getBusinessServices(businessKey)
        viewModel.serviceResult.postValue(result)
    }
}
