package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.AddServiceGetProvidersCoroutine
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ServiceRepository
import resource.Resource

/**
 * [ViewModel] holding the [List] of [ServiceProviderModel].
 *
 * @param repository [ServiceRepository] instance injected into constructor by hilt.
 * @see ViewModel
 * @see ServiceRepository
 * @see ServiceProviderModel
 */
@HiltViewModel
class AddServiceViewModel @Inject constructor(
    val repository: ServiceRepository
) : ViewModel() {
    /**
     * [List] of [ServiceProviderModel].
     *
     * @see ServiceProviderModel
     * @see List
     * @see MutableLiveData
     */
    public var services: MutableLiveData<Resource<List<ServiceProviderModel>>> = MutableLiveData()

    /**
     * Loads the providers of the service with this id; Loading and then the result go to services.
     */
    fun getServiceProviders(serviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val scope = this
            with(AddServiceGetProvidersCoroutine(this@AddServiceViewModel, serviceId)) { scope() }
        }
    }
}
