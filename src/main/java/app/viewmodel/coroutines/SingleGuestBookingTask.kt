/*
 * Sends guest parameters to the business repository's autoBilling call, posting a loading state to
 * autoBillingSummary before the result so observers can show progress.
 */
package app.viewmodel.coroutines

import resource.Resource
import com.app.peldevik.view_model.RenteNiaViewModel

class SingleGuestBookingTask(
    private val viewModel: RenteNiaViewModel,
    private val guestParams: Map<String, String>

) {

    suspend operator fun invoke() {


        viewModel.autoBillingSummary.postValue(
            Resource.Loading(true)

        )

        viewModel.autoBillingSummary.postValue(
            viewModel.businessRepository.autoBilling(params = guestParams)
        )

    }
}
