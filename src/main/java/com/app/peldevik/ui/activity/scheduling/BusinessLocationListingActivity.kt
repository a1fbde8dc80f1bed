/*
 * Lists the linked accounts of a business's main location and lets the user narrow them with
 * search text and date, time and price filters. onCreate stores the business passed in the "info"
 * extra in SchedulingHelper, requests the main location, and routes the back button and three
 * filter buttons to one BusinessLocationClickListener told apart by index. Three view model
 * results are observed: the chosen business, the main location and the filtered providers.
 * searchFilters holds the active filters, and setSearchFilter changes them and resets paging.
 * refreshSearchResults then either shows the main location's own linked accounts, when no filter
 * is set, or requests pages of 15 from the view model.
 */
package com.app.schedulicity.ui.activity.scheduling

import androidx.activity.result.contract.ActivityResultContracts
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageUtils
import app.intent.ActivityRouter
import app.norm.support.SchedulingHelper
import androidx.core.content.ContextCompat
import app.resources.ViewIds
import app.scheduling.BusinessLocationClickListener
import app.scheduling.BusinessLocationListingActivityBase
import app.scheduling.BusinessMainLocationHandler
import app.scheduling.BusinessSelectedHandler
import app.scheduling.LinkedProvidersHandler
import app.scheduling.SearchFilterResultHandler
import app.scheduling.SearchKeyListener
import app.ui.accounts.LinkedAccountsAdapter
import loading.LoadingDialogManager
import app.utils.observeLiveData2
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity
import com.app.schedulicity.ui.controls.ClearableEditText
import com.app.schedulicity.ui.controls.SmartSearchFilterButton
import com.app.peldevik.view_model.BusinessLocationListingViewModel
import com.makeramen.roundedimageview.RoundedImageView
import java.util.Date
import java.util.HashMap

class BusinessLocationListingActivity : BusinessLocationListingActivityBase() {

    var adapter: RecyclerView.Adapter<*>? = null

    var recyclerView: RecyclerView? = null
    var selectedDate: Date? = null
    var minPrice = 0
    var maxPrice = -1
    var timeFilter: TimeSearchFilterActivity.TimeFilter? = null
    var headerImageView: ImageView? = null
    var logoImageView: RoundedImageView? = null

    lateinit var coordinator : ActivityRouter
    val viewModel by viewModels<BusinessLocationListingViewModel>()

    /**
     * currentSearchFilters returns this same map, not a copy, so other screens that change it
     * change the search here.
     */
    private val searchFilters: HashMap<String, String> = HashMap()
    /**
     * Zero-based number of the next page to request. It is reset by every setSearchFilter call and
     * advanced by each filtered refresh.
     */
    var pageIndex = 0

    /**
     * Reacts only to the search terms field. Clearing it removes the "filter" key and reloads from
     * the first page, which falls back to the unfiltered list if no other filter remains.
     */
    private val clearListener = object: ClearableEditText.ActionListener {
        override fun onClearPressed(id: Int) {
            if (id == findViewById<ClearableEditText>(ViewIds.main_location_search_terms).id)
            {
                findViewById<ClearableEditText>(ViewIds.main_location_search_terms).setText("")
                setSearchFilter("filter", null)
                refreshSearchResults()
            }
        }

        override fun onTextAdded(id: Int) {}
    }

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_main_business_listing_location)
    }

    override fun onEvent() {

    }

    /**
     * A null argument falls back to the main location's list, and if that is also null the adapter
     * is set to null, leaving the list empty. Null entries are dropped. Tapping an account with a
     * businessKey shows a loading dialog and requests that business, whose reply reaches
     * BusinessSelectedHandler. Accounts without a key do nothing.
     */
    fun showLinkedAccounts(linkedAccounts: List<LinkedAccountsProviderModel?>?) {

        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        recyclerView?.layoutManager = layoutManager

        val advisors = linkedAccounts
            ?: SchedulingHelper.getInstance().businessMainLocation.linkedAccounts

        adapter = if (advisors != null) LinkedAccountsAdapter(this, advisors.filterNotNull()) {
            val key : String? = it.businessKey

            if (key != null) {
                LoadingDialogManager.getInstance().show(this)

                viewModel.getBusiness(key)
            }
        }
        else null

        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
    }

    fun refreshSearchResults() {
        // With no filters the list is rebuilt locally and no request is made.
        if (searchFilters.isEmpty()) {
            showLinkedAccounts(SchedulingHelper.getInstance().businessMainLocation.linkedAccounts)

            findViewById<LinearLayout>(ViewIds.main_location_search_empty_state).visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }
        else {
            LoadingDialogManager.getInstance().show(this)

            // Paging and location keys go into a copy, so they never enter searchFilters. The
            // typed text is read fresh from the field on every call.
            val filters = HashMap(searchFilters)
            filters["filter"] = findViewById<ClearableEditText>(ViewIds.main_location_search_terms).text.toString()
            filters["maxRecords"] = "15"
            // Post-increment uses the current page first. The first call after a reset sends
            // startRecord 1, the next sends 16, then 31.
            filters["startRecord"] = (pageIndex++ * 15 + 1).toString()
            filters["mainLocationBusinessKey"] = SchedulingHelper.getInstance().businessKey

            viewModel.getLinkedProviders(filters)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_business_main_location_listing)

        // The business is stored in SchedulingHelper before its businessKey is read on the lines
        // below.
        @Suppress("DEPRECATION")
        val business =
                intent.getSerializableExtra("info") as BusinessModel?
        SchedulingHelper.getInstance().business = business

        LoadingDialogManager.getInstance().show(this)

        val businessKey = SchedulingHelper.getInstance().businessKey
        viewModel.getMainLocationInfo(businessKey)

        setSupportActionBar(findViewById<Toolbar>(R.id.htab_toolbar))

        // The index passed to the shared listener tells the clicks apart: 0 for back, 1 for date,
        // 2 for time, 3 for price.
        findViewById<Button>(ViewIds.id_btn_back_header).setOnClickListener(BusinessLocationClickListener(this, 0))

        findViewById<SmartSearchFilterButton>(ViewIds.main_location_date_filter)
                .setOnClickListener(BusinessLocationClickListener(this, 1))

        findViewById<SmartSearchFilterButton>(ViewIds.main_location_time_filter)
                .setOnClickListener(BusinessLocationClickListener(this, 2))

        findViewById<SmartSearchFilterButton>(ViewIds.main_location_price_filters)
                .setOnClickListener(BusinessLocationClickListener(this, 3))

        findViewById<ClearableEditText>(ViewIds.main_location_search_terms).setOnKeyListener(SearchKeyListener(this))

        // The clear icon is tinted with the dark colour and starts hidden.
        val searchColor = ContextCompat.getColor(this, R.color.dark_color)
        val searchIcon = getDrawable(android.R.drawable.ic_menu_search)
        val clearIcon = getDrawable(R.mipmap.text_field_clear_btn)
        clearIcon?.colorFilter = PorterDuffColorFilter(searchColor, PorterDuff.Mode.SRC_ATOP)
        findViewById<ClearableEditText>(ViewIds.main_location_search_terms)
                .setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, clearIcon, null)
        findViewById<ClearableEditText>(ViewIds.main_location_search_terms).setClearIconVisible(false)
        findViewById<ClearableEditText>(ViewIds.main_location_search_terms).setActionListener(clearListener)

        observeLiveData2(viewModel.business, BusinessSelectedHandler(this))
        observeLiveData2(viewModel.mainLocation, BusinessMainLocationHandler(this))
        observeLiveData2(viewModel.linkedProviders, LinkedProvidersHandler(this))

        resultContract = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                SearchFilterResultHandler(this)
        )
    }

    /**
     * A null value removes the key. A null key with a non-null value changes nothing, but paging
     * is still reset to the first page on every call. Callers must call refreshSearchResults
     * themselves.
     */
    fun setSearchFilter(key : String?, value: String?) {
        pageIndex = 0
        if (value != null)
        {
            if (key != null)
            {
                searchFilters.put(key, value)
            }
        }
        else
        {
            searchFilters.remove(key)
        }
    }

    companion object

    /** The text and list filters of the current search, for the screens that refine it. */
    fun currentSearchFilters(): HashMap<String, String> = searchFilters
}
