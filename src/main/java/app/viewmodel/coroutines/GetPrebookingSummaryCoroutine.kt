/*
 * Loads a pre-booking summary for a group booking model. It posts Loading first, then the
 * repository's Resource, both to bookingSummaryResult.
 */
package app.viewmodel.coroutines

import resource.Resource
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import com.app.peldevik.view_model.ReviewAndBookViewModel

suspend fun ReviewAndBookViewModel.getPrebookingSummaryCoroutine(postModel: GroupPreBookingModel) {
    val liveData = bookingSummaryResult
    liveData.postValue(Resource.Loading(true))
    // The second argument is always false on this path.
    val result = bookingRepository.getPrebookingSummary(postModel, false)
    liveData.postValue(result)
}
