/*
 * Requests business promotions with the given query parameters and publishes the returned data to
 * the view model's promotions live data.
 */
package app.viewmodel.coroutines

import androidx.lifecycle.MutableLiveData
import com.app.peldevik.view_model.ExtrasViewModel
import resource.Resource

class BusinessPromotionsCoroutine(private val viewModel: ExtrasViewModel, private val params: Map<String, String>) {
    suspend fun run(){
        val result = viewModel.repository.getBusinessPromotions(params)
        // Only a success reaches observers, and a failed call leaves the earlier list in place.
        if (result is Resource.Success) {
            (viewModel.promotions as MutableLiveData<Any?>).postValue(result.data)
        }
    }
}
