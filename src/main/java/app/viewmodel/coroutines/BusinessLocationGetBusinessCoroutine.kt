/*
 * Loads one business by id into the view model's business holder. A loading state is posted before
 * the BusinessApi request, then the value getResult returns, so observers see loading while the
 * call is suspended.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import com.app.peldevik.view_model.BusinessLocationListingViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.getBusiness
import resource.Resource

class BusinessLocationGetBusinessCoroutine(
    private val viewModel: BusinessLocationListingViewModel,
    private val businessId: String
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.business.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi.getResult(
            {
                remoteApi.api.create(BusinessApi::class.java)
                    .getBusiness(businessId)
            }
        )
        viewModel.business.postValue(result)
    }
}
