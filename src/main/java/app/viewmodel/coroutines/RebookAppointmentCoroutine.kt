/*
 * Runs as a suspend function invoked with a coroutine scope and rebooks one appointment by its id,
 * posting a loading state to rebookItemsResult before the call.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.UpcomingViewModel
import resource.Resource
import kotlinx.coroutines.CoroutineScope

class RebookAppointmentCoroutine(private val viewModel: UpcomingViewModel, private val appointmentId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rebookItemsResult.postValue(Resource.Loading(true))

        // The repository's resource is forwarded unchanged, so observers handle both success and
        // error from the same live data.
        val result = viewModel.upcomingRepository.rebookAppointment(appointmentId)
        viewModel.rebookItemsResult.postValue(result)
    }
}
