package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.deleteUserFavorite
import app.viewmodel.coroutines.getUserFavoritesCoroutine
import app.viewmodel.coroutines.getUserPreferencesCoroutine
import app.viewmodel.coroutines.saveUserPreferencesCoroutine
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

    /**
     * Loads the account's business preferences into [businessDetailsLive].
     */
    public fun getBusinessDetails() {
        viewModelScope.launch(Dispatchers.IO) { getUserPreferencesCoroutine() }
    }

    /**
     * Saves the preferences of one business; the outcome goes to [pendingBusinessDetails].
     */
    public fun saveUserPreferences(businessKey: String, preferences: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) { saveUserPreferencesCoroutine(businessKey, preferences) }
    }

    /**
     * Sends the favorite flags of one business; the outcome goes to [closedBusinessDetails].
     */
    public fun setFavorite(businessKey: String, favoriteFlags: Map<String, Boolean>) {
        viewModelScope.launch(Dispatchers.IO) { deleteUserFavorite(businessKey, favoriteFlags) }
    }

    /**
     * Loads the user's favorite businesses; Loading and then the list go to [activeBusinessDetails].
     */
    public fun getUserFavorites() {
        viewModelScope.launch(Dispatchers.IO) { getUserFavoritesCoroutine() }
    }
}
