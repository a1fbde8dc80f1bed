package app.viewmodel.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.ContentCardModel
import viewmodel.ContentCardsViewModel

/**
 * The explore tab's industries at the chosen location (ExploreFragment, the Compose sample). The
 * cards are loaded by DeferredAction(this, location) from GET public/industry/location and split
 * by CallbackDispatcher(this) into the cards of ContentCardsViewModel; the screens observe them
 * under these names.
 */
class ServiceListViewModel : ContentCardsViewModel() {
    /** Whether a "sweetdeal" card was sent: the special offers button shows. */
    @JvmField
    val loading: MutableLiveData<Boolean> = hasSweetDeal

    /** The primary industries: the first twelve cards. */
    @JvmField
    val servicesResult: MutableLiveData<List<ContentCardModel?>?> = topCards

    /** The secondary industries: the other cards, sorted. */
    @JvmField
    val filteredServices: MutableLiveData<List<ContentCardModel?>?> = otherCards

    /** The error payload of a failed request. */
    @JvmField
    val errorResult: MutableLiveData<Any?> = error

    @Suppress("UNCHECKED_CAST")
    val primaryIndustriesLiveData: LiveData<List<ContentCardModel>>
        get() = topCards as LiveData<List<ContentCardModel>>
}
