package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource

class BusinessInfoCoroutine(
    private val viewModel: UpcomingViewModel
){
    suspend fun run() {
        viewModel.businessInfoResult.postValue(Resource.Loading(true))

        // With no upcoming model or business, an empty key is still sent rather than skipping the
        // request.
        val businessKey = viewModel.upcomingModel?.business?.businessKey ?: ""
        val result = viewModel.appointmentRepository.getBusinessInfo(businessKey)
        viewModel.businessInfoResult.postValue(result)
    }
}
