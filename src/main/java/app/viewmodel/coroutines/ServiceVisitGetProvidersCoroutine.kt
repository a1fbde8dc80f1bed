/*
 * Fetches providers matching a filter map via ServiceProviderApi.getFilteredProviders, using
 * serviceRepository's remote API. It publishes a loading state and then the getResult outcome on
 * providersResult.
 */
package app.viewmodel.coroutines

import app.api2.ServiceProviderApi
import com.app.peldevik.view_model.ServiceVisitViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.getFilteredProviders
import resource.Resource

class ServiceVisitGetProvidersCoroutine(
    private val viewModel: ServiceVisitViewModel,
    private val filters: MutableMap<String, String>
) {
    /**
     * This runs only with an instance as an implicit receiver, e.g. with(instance) { scope() }.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.providersResult.postValue(Resource.Loading(true))
        val remoteApi = viewModel.serviceRepository.remoteApi
        val result = remoteApi
            .getResult(
                {
                    remoteApi.api.create(ServiceProviderApi::class.java)
                        .getFilteredProviders(filters)
                }
            )
        viewModel.providersResult.postValue(result)
    }
}
