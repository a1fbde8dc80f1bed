/*
 * Requests a group pre-booking summary from the booking repository, posting a loading state to
 * bookingSummary first and then the repository's result.
 */
package app.viewmodel.coroutines

import resource.Resource
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import com.app.peldevik.view_model.RenteNiaViewModel

class PrebookingSummaryTask(
    private val viewModel: RenteNiaViewModel,
    private val preBookingModel: GroupPreBookingModel

) {

    suspend operator fun invoke() {
        viewModel.bookingSummary.postValue(
            Resource.Loading(true)
        )
        // Every call passes the literal true as the second argument.
        viewModel.bookingSummary.postValue(
            viewModel.bookingRepository.getPrebookingSummary(
                preBookingModel,
                true
            )
        )
    }
}
