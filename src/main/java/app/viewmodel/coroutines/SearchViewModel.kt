package app.viewmodel.coroutines

import android.content.Context
import android.os.Parcel
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiClient
import app.peldevik.callbacks.CallbackDispatcher
import com.app.peldevik.model.smart_search.ExploreLocationModel

/**
 * The business search of the explore tab (SearchResultsFragment, MapSearchFragment) and of the
 * filters screen. The query is made of the search parameters (filters: "filter", "location") and
 * the additional ones of the date, time and price filters (extraParams), and is read page by page,
 * PAGE_SIZE businesses at a time. Pages arrive in resultsState through
 * CallbackDispatcher(this, context), which also sets hasMore; the filters screen's "are there
 * results?" check arrives in loadingState through CallbackDispatcher(this, cancelFlag).
 */
class SearchViewModel : ViewModel() {

    /**
     * Set by the filters screen when a newer check replaces this one, so that the late reply of
     * the older check is dropped.
     */
    class CancelFlag {
        @Volatile
        @JvmField
        var cancelled = false
    }

    /** The place searched; results away from the device's own position get no distance. */
    @JvmField
    var location: ExploreLocationModel? = null

    /** The search parameters; null until the first search. */
    @JvmField
    var filters: Map<String, String>? = null

    /** The additional parameters of the date, time and price filters. */
    @JvmField
    var extraParams: MutableMap<String, String> = HashMap()

    /** The last page asked for; 1 is the first page. */
    @JvmField
    var pageIndex = 0

    /** Whether the last page was full, so that another may follow. */
    @JvmField
    var hasMore = false

    /** Whether the filters screen's query finds any business. */
    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    /** The success flag with a page of SchedulableBusinessModel, or with the error payload. */
    @JvmField
    val resultsState = MutableLiveData<Pair<Boolean, Any?>>()

    /** Starts a new search with these parameters: the next page asked for is the first. */
    fun setFilters(filters: Map<String, String>) {
        this.filters = HashMap(filters)
        pageIndex = 0
        hasMore = false
    }

    /** The keyword searched for, or null. */
    fun getFilter(): String? = filters?.get("filter")

    /** A copy of the searched place, so that callers can change it without changing the search. */
    fun copyLocation(): ExploreLocationModel {
        val current = location ?: return ExploreLocationModel()
        val parcel = Parcel.obtain()
        try {
            current.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return ExploreLocationModel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /** Asks for the page after the last one. */
    fun loadNextPage(context: Context) {
        pageIndex++
        ApiClient.getInstance().get(
            ApiClient.URL_SCHEDULABLE_BUSINESS_INFO,
            query(filters ?: emptyMap(), pageIndex),
            CallbackDispatcher(this, context)
        )
    }

    /**
     * Asks whether the query with these search parameters finds any business; the answer goes to
     * loadingState unless the flag is set by then.
     */
    fun checkResults(filters: Map<String, String>, cancelFlag: CancelFlag) {
        ApiClient.getInstance().get(
            ApiClient.URL_SCHEDULABLE_BUSINESS_INFO,
            query(filters, 1),
            CallbackDispatcher(this, cancelFlag)
        )
    }

    private fun query(filters: Map<String, String>, page: Int): Map<String, String> {
        val params = HashMap<String, String>(filters)
        params.putAll(extraParams)
        params["startRecord"] = ((page - 1) * PAGE_SIZE + 1).toString()
        params["maxRecords"] = PAGE_SIZE.toString()
        return params
    }

    companion object {
        /** CallbackDispatcher takes a page of this size to mean that more may follow. */
        const val PAGE_SIZE = 15
    }
}
