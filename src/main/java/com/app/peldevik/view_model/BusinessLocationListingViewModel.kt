package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.BusinessLocationGetBusinessCoroutine
import app.viewmodel.coroutines.BusinessLocationLinkedProvidersCoroutine
import app.viewmodel.coroutines.BusinessLocationMainInfoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.peldevik.model.scheduling.summary.BusinessMainLocationModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.BusinessRepository
import resource.Resource

/**
 * [ViewModel] holding the business information relating to the business as a whole.
 *
 * @constructor Creates an instance of BusinessLocationListingViewModel
 * @param repository [BusinessRepository] injected by hilt and held by this viewmodel.
 * @see ViewModel
 * @see BusinessRepository
 */
@HiltViewModel
class BusinessLocationListingViewModel @Inject constructor(
    val repository: BusinessRepository
) : ViewModel() {

    /**
     * [Resource] wrapper class containing the [BusinessModel] instance representing the business
     *
     * @see Resource
     * @see BusinessModel
     */
    public var business: MutableLiveData<Resource<BusinessModel>> = MutableLiveData()

    /**
     * [Resource] wrapper class containing the [BusinessMainLocationModel] of the business.
     *
     * @see Resource
     * @see BusinessMainLocationModel
     */
    public var mainLocation: MutableLiveData<Resource<BusinessMainLocationModel>> = MutableLiveData()

    /**
     * [Resource] wrapper class [List] containing [LinkedAccountsProviderModel] objects.
     *
     * @see Resource
     * @see LinkedAccountsProviderModel
     * @see List
     */
    public var linkedProviders: MutableLiveData<Resource<List<LinkedAccountsProviderModel>>> = MutableLiveData()

    /**
     * Loads the business of businessKey into [business], off the main thread.
     */
    fun getBusiness(businessKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val scope = this
            with(BusinessLocationGetBusinessCoroutine(this@BusinessLocationListingViewModel, businessKey)) { scope.invoke() }
        }
    }

    /**
     * Loads the main location of businessKey into [mainLocation].
     */
    fun getMainLocationInfo(businessKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val scope = this
            with(BusinessLocationMainInfoCoroutine(this@BusinessLocationListingViewModel, businessKey)) { scope.invoke() }
        }
    }

    /**
     * Loads the linked providers matching filters into [linkedProviders].
     */
    fun getLinkedProviders(filters: MutableMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val scope = this
            with(BusinessLocationLinkedProvidersCoroutine(this@BusinessLocationListingViewModel, filters)) { scope.invoke() }
        }
    }
}
