/*
 * Fetches the main location info for a location id and publishes it on mainLocation. The
 * BusinessApi service and the id go into a MainLocationInfoContinuation that getResult runs, and
 * its return value replaces the loading state posted at the start.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import com.app.peldevik.view_model.BusinessLocationListingViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.MainLocationInfoContinuation
import resource.Resource

class BusinessLocationMainInfoCoroutine(
    private val viewModel: BusinessLocationListingViewModel,
    private val locationId: String
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.mainLocation.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi
            .getResult(
                MainLocationInfoContinuation(
                    remoteApi.api.create(BusinessApi::class.java),
                    locationId
                )
            )
        viewModel.mainLocation.postValue(result)
    }
}
