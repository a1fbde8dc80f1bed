/*
 * Holds the LiveData a scheduling screen observes and loads class sessions into one of them.
 * getClassSessions runs in viewModelScope on the IO dispatcher. It posts Loading first, then posts
 * whatever Resource the class repository's service holder returns for the session request, so
 * observers always see Loading before the result.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ClassSessionApi
import app.remote.classSessionsCoroutine
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.schedulicity.model.scheduling.ClassSessionModel
import kotlinx.coroutines.Dispatchers
import resource.Resource
import kotlinx.coroutines.launch
import repository.BusinessRepository
import repository.ServiceProviderRepository
import repository.ClassRepository

class SchedulingViewModel(
    val businessRepository: BusinessRepository,
    val sessionRepository: ServiceProviderRepository,
    private val classRepository: ClassRepository)
    : ViewModel() {

    var businessInfoResult = MutableLiveData<Resource<BusinessInfoModel>>()
    var classSessionsResult = MutableLiveData<Resource<List<ClassSessionModel>>>()

    fun getClassSessions(fields: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            classSessionsResult.postValue(Resource.Loading(true))
            val apiServiceHolder = classRepository.apiServiceHolder
            // A Retrofit ClassSessionApi is created from the holder's Retrofit instance on every
            // call, and this class keeps no instance of it.
            val classSessionApi = apiServiceHolder.retrofit.create(ClassSessionApi::class.java)
            classSessionsResult.postValue(apiServiceHolder.getResult({ classSessionsCoroutine(classSessionApi, fields) }))
        }
    }
}
