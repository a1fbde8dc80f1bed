/*
 * Pages through the wait list ten records at a time, starting at the given record index.
 * fetchWaitListData sets loading on the calling thread, then requests the page on the Default
 * dispatcher. It posts the list only on Resource.Success, so any other result leaves
 * waitListResult holding the previous page. loading is posted false afterward in both cases.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.WaitListApi
import app.remote.WaitListContinuation
import app.viewmodel.base.StateViewModel
import com.app.schedulicity.model.waitlist.WaitListModel
import kotlinx.coroutines.Dispatchers
import resource.Resource
import kotlinx.coroutines.launch
import repository.WaitListRepository

class WaitListViewModel(private val waitListRepository: WaitListRepository) : StateViewModel() {

    var waitListResult = MutableLiveData<List<WaitListModel>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun fetchWaitListData(startRecord: Int) {
        // Setting value directly requires the main thread, so this method must be called from
        // there.
        loadingLiveData.value = true
        viewModelScope.launch(Dispatchers.Default) {
            val apiServiceHolder = waitListRepository.reviewRemoteApi
            val fields = mapOf(
                Pair("maxRecords", "10"),
                Pair("startRecord", startRecord.toString()),
            )
            val reviewApi = apiServiceHolder.retrofit.create(WaitListApi::class.java)
            val response = apiServiceHolder.getResult(WaitListContinuation(reviewApi, fields))
            if (response is Resource.Success) {
                waitListResult.postValue(response.data)
            }
            loadingLiveData.postValue(false)
        }
    }
}
