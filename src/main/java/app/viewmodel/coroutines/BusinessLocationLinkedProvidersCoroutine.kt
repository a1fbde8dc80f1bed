/*
 * Requests the providers linked to a business, filtered by the given map, and publishes them on
 * linkedProviders. Instead of a lambda, the request is wrapped in a LinkedProvidersContinuation
 * built from a BusinessApi instance and the filters, which getResult then runs.
 */
package app.viewmodel.coroutines

import app.api2.BusinessApi
import com.app.peldevik.view_model.BusinessLocationListingViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.LinkedProvidersContinuation
import resource.Resource

class BusinessLocationLinkedProvidersCoroutine(
    private val viewModel: BusinessLocationListingViewModel,
    private val filters: MutableMap<String, String>
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.linkedProviders.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi.getResult(
            LinkedProvidersContinuation(
                remoteApi.api.create(BusinessApi::class.java),
                filters
            )
        )
        viewModel.linkedProviders.postValue(result)
    }
}
