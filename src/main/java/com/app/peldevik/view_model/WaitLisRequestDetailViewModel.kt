package com.app.peldevik.view_model

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.schedulicity.R
import com.app.schedulicity.model.waitlist.WaitListModel
import resource.Resource
import repository.WaitListRepository

class WaitLisRequestDetailViewModel(val waitListRepository: WaitListRepository) : ViewModel() {
    var requestResult = MutableLiveData<Resource<Boolean>>()
    var waitListModel: WaitListModel? = null
    /**
     * Starts false; this class never changes it, so callers own its value.
     */
    var isRequested = false

    /**
     * The title of the services row, plural when isRequested is set, as the total row reads it.
     */
    @StringRes
    fun getServiceDetailTitle(): Int =
        if (isRequested) R.string.wait_list_request_services else R.string.wait_list_request_service
}
