package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
}
