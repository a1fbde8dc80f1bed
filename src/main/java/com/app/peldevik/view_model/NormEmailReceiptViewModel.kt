package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.peldevik.model.scheduling.BusinessModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.NormRepository
import resource.Resource

/**
 * Holds the business for the receipt and the result of sending it. The business is null until it
 * is set.
 */
@HiltViewModel
class NormEmailReceiptViewModel @Inject constructor(
    val repository: NormRepository
) : ViewModel() {
    public var business: BusinessModel? = null

    public var sendResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()
}
