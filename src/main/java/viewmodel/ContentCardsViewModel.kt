package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ContentCardModel

/**
 * Holds the explore cards (GET public/industry/location) that CallbackDispatcher(this) splits:
 * the first twelve cards, the rest sorted by ContentCardComparator, whether a "sweetdeal" card was
 * sent, and the error payload of a failed request.
 */
open class ContentCardsViewModel : ViewModel() {
    val topCards = MutableLiveData<List<ContentCardModel?>?>()
    val otherCards = MutableLiveData<List<ContentCardModel?>?>()
    val hasSweetDeal = MutableLiveData<Boolean>()
    val error = MutableLiveData<Any?>()
}
