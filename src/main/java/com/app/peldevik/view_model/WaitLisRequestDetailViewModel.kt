package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
}
