package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource

class BusinessServicesCoroutine(
    private val viewModel: UpcomingViewModel
) {
    suspend fun run() {
        viewModel.serviceResult.postValue(Resource.Loading(true))

        // A missing upcoming model or business falls back to an empty key, and the request still
        // runs.
        val businessKey = viewModel.upcomingModel?.business?.businessKey ?: ""
        val result = viewModel.appointmentRepository.getBusinessServices(businessKey)
        viewModel.serviceResult.postValue(result)
    }
}
