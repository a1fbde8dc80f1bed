/*
 * Loads service models with provider details for the given service and provider IDs and posts them
 * to servicesLiveData.
 */
package app.viewmodel.coroutines

import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.peldevik.view_model.WaitListServiceViewModel

class FetchServiceDataTask(
    private val viewModel: WaitListServiceViewModel,
    private val serviceIds: IntArray,
    private val providerIds: IntArray
) {

    /**
     * Not a suspend function, so the repository call runs on the caller's thread.
     */
    operator fun invoke() {
        val servicesData: MutableList<ServiceModel> =
            viewModel.serviceRepository.getServicesWithProvidersDetail(
                serviceIds = serviceIds.toList(),
                providerIds = providerIds.toList()
            )

        // An empty result posts nothing, so observers keep their previous list.
        if (servicesData.isNotEmpty()) {
            viewModel.servicesLiveData.postValue(
                servicesData
            )
        }
    }

}
