/*
 * Loads the active packages for one business key through the view model's repository and publishes
 * them to its activePackages live data.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.app.peldevik.view_model.ExtrasViewModel
import resource.Resource

class ActivePackagesCoroutine(private val viewModel: ExtrasViewModel, private val businessKey: String) {
    suspend fun run() {
        val result = viewModel.repository.getActivePackages(businessKey)
        // Only a success is posted, so an error leaves observers with the value they already had.
        if (result is Resource.Success) {
            (viewModel.activePackages as MutableLiveData<Any?>).postValue(result.data)
        }
    }
}
