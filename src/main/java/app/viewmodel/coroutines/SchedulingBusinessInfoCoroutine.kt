/*
 * Loads business info for an id through businessRepository.getBusinessInfo rather than a direct
 * API call. It posts a loading state to businessInfoResult first, then the repository's return
 * value.
 */
package app.viewmodel.coroutines

import com.app.peldevik.view_model.SchedulingViewModel
import kotlinx.coroutines.CoroutineScope
import resource.Resource

class SchedulingBusinessInfoCoroutine(
    private val viewModel: SchedulingViewModel,
    private val businessId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.businessInfoResult.postValue(Resource.Loading(true))
        val result = viewModel.businessRepository.getBusinessInfo(businessId)
        viewModel.businessInfoResult.postValue(result)
    }
}
