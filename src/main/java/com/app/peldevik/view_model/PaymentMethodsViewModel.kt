package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.getBusinessPaymentsCoroutine
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.peldevik.model.account.ProfileModel
import kotlinx.coroutines.Dispatchers
import resource.Resource
import kotlinx.coroutines.launch
import repository.ApiRepository
import repository.BusinessRepository

class PaymentMethodsViewModel(
    val paymentRepository: BusinessRepository,
    val profileRepository: ApiRepository) :
    ViewModel() {

    var paymentMethods = MutableLiveData<Resource<List<BusinessPaymentModel>>>()
    var userProfile = MutableLiveData<Resource<ProfileModel>>()
    var defaultPaymentResult = MutableLiveData<Resource<Boolean>>()
    var deleteResult = MutableLiveData<Resource<Boolean>>()

    @JvmField var loading = false

    /** [loading] under the name the payment-method row reads it by. */
    var isLoading: Boolean
        get() = loading
        set(value) { loading = value }

    fun getUserProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on the IO dispatcher; if the result is posted
            // before the main thread dispatches Loading, observers receive only the result.
            userProfile.postValue(Resource.Loading(true))
            userProfile.postValue(profileRepository.getUserProfile())
        }
    }

    /** Reloads after a card was saved: the profile, whose observer then loads the business cards. */
    fun refresh() = getUserProfile()

    /**
     * Loads the business payment methods; Loading and then the list go to paymentMethods.
     */
    fun getBusinessPayments() {
        viewModelScope.launch(Dispatchers.IO) { getBusinessPaymentsCoroutine() }
    }
}
