/*
 * Loads upcoming appointments with the given query parameters, posting a loading state to
 * upcomingResult and then the repository's resource.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource

class UpcomingAppointmentsCoroutine(
    private val viewModel: UpcomingViewModel,
    private val params: Map<String, String>
) {
    suspend fun run() {
        viewModel.upcomingResult.postValue(Resource.Loading(true))

        // Both success and error resources are posted, and the loading state is replaced either
        // way.
        val result = viewModel.upcomingRepository.getUpcomingAppointments(params)
        viewModel.upcomingResult.postValue(result)
    }
}
