package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.ApiRepository
import resource.Resource

/**
 * [ViewModel] holding the [BusinessDetailModel] lists and active packages of the account.
 *
 * @param repository [ApiRepository] held by this viewmodel.
 * @see ViewModel
 * @see ApiRepository
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    val repository: ApiRepository
) : ViewModel() {
    /**
     * [BusinessDetailModel] list of the account.
     */
    public var businessDetailsLive: MutableLiveData<Resource<List<BusinessDetailModel>>> = MutableLiveData()


    /**
     * Pending [BusinessDetailModel] list.
     *
     * @see MutableLiveData
     */
    public var pendingBusinessDetails: MutableLiveData<Resource<List<BusinessDetailModel>>> = MutableLiveData()

    /**
     * Active [BusinessDetailModel] list.
     *
     * @see MutableLiveData
     */
    public var activeBusinessDetails: MutableLiveData<Resource<List<BusinessDetailModel>>> = MutableLiveData()

    /**
     * Closed [BusinessDetailModel] list.
     *
     * @see MutableLiveData
     */
    public var closedBusinessDetails: MutableLiveData<Resource<List<BusinessDetailModel>>> = MutableLiveData()


    /**
     * [List] of [BusinessModel] and [ActivePackageModel] pairs.
     *
     * @see BusinessModel
     * @see ActivePackageModel
     */
    public var businessPackages: MutableLiveData<Resource<List<Pair<BusinessModel, ActivePackageModel>>>> =
        MutableLiveData()
}
