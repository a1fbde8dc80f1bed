/*
 * Fetches the business workshop dialects, posting a loading state to workshopResult and then
 * whatever resource the repository returns.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource

class WorkshopDialectsCoroutine(
    private val viewModel: UpcomingViewModel
) {
    suspend fun run() {
        viewModel.workshopResult.postValue(Resource.Loading(true))

        val result = viewModel.appointmentRepository.getBusinessWorkshopDialects()
        viewModel.workshopResult.postValue(result)
    }
}
