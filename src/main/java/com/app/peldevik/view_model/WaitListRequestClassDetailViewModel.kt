/*
 * Holds the wait-list entry that a class request detail screen shows, plus a LiveData for the
 * request's Boolean result; it loads nothing itself.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.schedulicity.model.waitlist.WaitListModel
import resource.Resource
import repository.WaitListRepository

class WaitListRequestClassDetailViewModel(val waitListRepository: WaitListRepository) : ViewModel() {
    var requestResult = MutableLiveData<Resource<Boolean>>()
    var waitListModel: WaitListModel? = null
}
