/*
 * Fetches the packages of one business, filtered by the given query parameters, and publishes the
 * data to the view model's packages live data.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.app.peldevik.view_model.ExtrasViewModel
import resource.Resource

class BusinessPackagesCoroutine(
    private val viewModel: ExtrasViewModel,
    private val businessKeyRef: String,
    private val paramsRef: Map<String, String>
) {
    suspend fun run() {
        val result = viewModel.repository.getBusinessPackages(businessKeyRef, paramsRef)
        // Errors and loading states are not posted, so the packages live data keeps its previous
        // value.
        if (result is Resource.Success) {
            (viewModel.packages as MutableLiveData<Any?>).postValue(result.data)
        }
    }
}
