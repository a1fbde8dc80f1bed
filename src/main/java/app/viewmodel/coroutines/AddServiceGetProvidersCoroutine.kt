/*
 * Loads service providers for a query into the view model's services holder: a loading state is
 * posted first, then whatever getResult yields for the ServiceProviderApi request.
 */
package app.viewmodel.coroutines

import app.api2.ServiceProviderApi
import com.app.peldevik.view_model.AddServiceViewModel
import kotlinx.coroutines.CoroutineScope
import app.remote.getProviders
import resource.Resource

class AddServiceGetProvidersCoroutine(
    private val viewModel: AddServiceViewModel,
    private val query: String
) {
    /**
     * This is a member extension, so it can only be called with an instance in scope, e.g.
     * with(coroutine) { scope() }.
     */
    suspend operator fun CoroutineScope.invoke() {
        viewModel.services.postValue(Resource.Loading(true))
        val remoteApi = viewModel.repository.remoteApi
        val result = remoteApi
            .getResult(
                {
                    remoteApi.api.create(ServiceProviderApi::class.java)
                        .getProviders(query)
                }
            )
        viewModel.services.postValue(result)
    }
}
