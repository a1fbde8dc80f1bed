/*
 * Holds the state of a screen that shows a business's packages and promotions and the user's
 * active packages. Each request method launches a coroutine in viewModelScope on Dispatchers.IO,
 * so the work runs off the main thread and is cancelled when the ViewModel is cleared. Inside that
 * coroutine it builds one coroutine object from this ViewModel and the arguments, then calls its
 * run(). The id maps, counts, lists and selections are public so those objects and the UI can
 * share them.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.ActivePackagesCoroutine
import app.viewmodel.coroutines.BusinessPackagesCoroutine
import app.viewmodel.coroutines.BusinessPromotionsCoroutine
import app.viewmodel.base.StateViewModel
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.schedulicity.model.scheduling.PackageModel
import com.app.schedulicity.model.scheduling.PromotionModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.BusinessRepository

@HiltViewModel
class ExtrasViewModel @Inject constructor(
    val repository: BusinessRepository
) : StateViewModel() {

    public var isDisplayed: Boolean = false

    /**
     * Unlike the other flags, this one starts as true.
     */
    public var isFirstLoad: Boolean = true

    public val packagesById: MutableMap<Int, PackageModel> = HashMap()

    public val promotionsById: MutableMap<Int, PromotionModel> = HashMap()

    public val packageCount: MutableLiveData<Int> = MutableLiveData()

    public val promotionCount: MutableLiveData<Int> = MutableLiveData()

    public val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    public val promotions: MutableLiveData<List<PromotionModel>> = MutableLiveData()

    public val packages: MutableLiveData<List<PackageModel>> = MutableLiveData()

    public val activePackages: MutableLiveData<List<ActivePackageModel>> = MutableLiveData()

    public val selectedPackage: MutableLiveData<Pair<PackageModel, Boolean>> = MutableLiveData()

    public val selectedPromotion: MutableLiveData<Pair<PromotionModel, Boolean>> = MutableLiveData()

    /**
     * Set by the list observers when packages and promotions arrive; loading ends once both are
     * set.
     */
    @JvmField
    public var packagesLoaded: Boolean = false

    @JvmField
    public var promotionsLoaded: Boolean = false

    public fun requestActivePackages(businessKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // this@ExtrasViewModel is needed because a bare this inside launch refers to the
            // CoroutineScope, not the ViewModel.
            ActivePackagesCoroutine(this@ExtrasViewModel, businessKey).run()
        }
    }

    public fun requestBusinessPackages(path: String, params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The path and params reach the coroutine object as given; nothing here checks or
            // copies them.
            BusinessPackagesCoroutine(this@ExtrasViewModel, path, params).run()
        }
    }

    public fun requestBusinessPromotions(params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            BusinessPromotionsCoroutine(this@ExtrasViewModel, params).run()
        }
    }
}
