/*
 * Runs as a suspend function invoked with a coroutine scope: it first posts a loading state to
 * businessInfoResult, then fetches the business info and posts the repository's resource as is,
 * whether success or error.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource
import kotlinx.coroutines.CoroutineScope

class BusinessInfoCoroutine(
    private val viewModel: UpcomingViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.businessInfoResult.postValue(Resource.Loading(true))

        // If the upcoming model, its business or its key is null, an empty key is passed on.
        val businessKey = viewModel.upcomingModel?.business?.businessKey ?: ""
        val result = viewModel.appointmentRepository.getBusinessInfo(businessKey)
        viewModel.businessInfoResult.postValue(result)
    }
}
