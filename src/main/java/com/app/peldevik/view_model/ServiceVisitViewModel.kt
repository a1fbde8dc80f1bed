/*
 * Loads service providers into providersResult and passes service lookups through to the provider
 * repository. getServiceProviders launches on the IO dispatcher and hands this view model and the
 * filters to ServiceVisitGetProvidersCoroutine. fetchServices returns whatever the repository's
 * fetchServices returns and touches no LiveData.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.ServiceVisitGetProvidersCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import resource.Resource
import repository.ServiceProviderRepository
import repository.ServiceRepository

class ServiceVisitViewModel(
    private val providerRepository: ServiceProviderRepository,
    val serviceRepository: ServiceRepository
)
    : ViewModel() {

        var providersResult = MutableLiveData<Resource<List<ServiceProviderModel>>>()

        /**
         * Loads the providers matching filters; Loading and then the result go to providersResult.
         */
        fun getServiceProviders(filters: MutableMap<String, String>) {
            viewModelScope.launch(Dispatchers.IO) {
                val scope = this
                // Inside with, this means the coroutine object, so the launched CoroutineScope is
                // captured first in scope and then used as the receiver when the object is
                // invoked.
                with(ServiceVisitGetProvidersCoroutine(this@ServiceVisitViewModel, filters)) { scope() }
            }
        }

        /**
         * The business's services, as the provider repository serves them.
         */
        fun fetchServices(businessKey: String) = providerRepository.fetchServices(businessKey)
}
