/*
 * Shows the services of one visit as a single list, top to bottom: the services already chosen, an
 * "Add Another" row, then suggested services, in a RecyclerView with sticky headers and
 * swipe-to-delete. onCreate reads the current service, provider and service list from the
 * joinWaitlistNavigation held by the SchedulingHelper singleton; it either builds the list at once
 * or shows a loading dialog and fetches services through ServiceVisitViewModel. Tapping "Add
 * Another" writes a filtered suggestion list back to that shared navigation and opens the
 * add-service screen through coordinator, whose result arrives at VisitResultHandler. Tapping a
 * suggestion requests its providers, and the reply goes to VisitProvidersHandler. The mutable
 * services list is the adapter's data, and every method that reshapes it ends with
 * notifyDataSetChanged.
 */
package com.app.schedulicity.ui.activity.scheduling

import androidx.activity.result.contract.ActivityResultContracts
import app.scheduling.list.ServiceSuggestionAdapter
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.peldevik.model.waitlist.JoinWaitlistNavigation
import com.app.peldevik.view_model.ServiceVisitViewModel
import app.binding.ListWithSubmitBinding
import app.norm.support.SchedulingHelper
import app.norm.support.isZero
import app.utils.observeLiveData2
import app.prefs.ErrorLogger
import activity.support.ActivityLiveDataObserver
import app.intent.ActivityRouter
import app.scheduling.ServiceSwipeDeleteCallback
import app.scheduling.ServiceVisitActivityBase
import app.scheduling.ServiceVisitClickListener
import app.scheduling.VisitProvidersHandler
import app.scheduling.VisitResultHandler
import app.image.ImageUtils
import loading.LoadingDialogManager
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import java.util.LinkedList

class ServiceVisitActivity : ServiceVisitActivityBase() {

    companion object {
        /**
         * Result codes for this screen; onBackPressed returns RESULT_CODE_VISIT_ADD_SERVICE (1).
         */
        const val RESULT_CODE_VISIT_ADD_SERVICE = 1
        const val RESULT_CODE_VISIT_SUGGESTIVE_PROVIDER = 2
    }

    lateinit var binding: ListWithSubmitBinding
    /**
     * Rows shown by the adapter, mixing chosen services, suggestions and at most one "Add Another"
     * placeholder, told apart by their flags.
     */
    var services: MutableList<ServiceModel>? = null
    /**
     * Candidate services from the shared navigation, exposed to Java as a plain field;
     * filterServices narrows it in place.
     */
    @JvmField var navigationServices: ArrayList<ServiceModel>? = null
    var selectedService: ServiceModel? = null
    var adapter: ServiceSuggestionAdapter? = null
    private var itemDecoration: StickyHeaderDecoration? = null
    private var selectedProvider: ServiceProviderModel? = null
    /**
     * Cached shared navigation, filled on the first "Add Another" tap and reused on later taps.
     */
    var navigation: JoinWaitlistNavigation? = null

    private val viewModel: ServiceVisitViewModel by viewModels()
    /**
     * Must be assigned before an "Add Another" tap, because reading an unset lateinit property
     * throws.
     */
    lateinit var coordinator : ActivityRouter

    /*region overriden */
    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_services_visit)
    }

    override fun onEvent() {
    }

    override fun getContentBinding(): ViewBinding {
       return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so getContentBinding, which returns this lateinit field,
        // already has a value if the base class asks for it during its own onCreate.
        binding = ListWithSubmitBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        val toolbarTitle = binding.appBarLayout.titleTextView
        val backButton = binding.appBarLayout.backLayout
        val buttonNext = binding.buttonNext
        val topDivider = binding.formSubmitFrame
        topDivider.visibility = View.VISIBLE
        val topDividerSpace = binding.submitFrameSeparator
        topDividerSpace.visibility = View.VISIBLE
        val toolbar = binding.appBarLayout.root
        toolbar.visibility = View.VISIBLE
        toolbarTitle.text = resources.getString(R.string.visit)
        backButton.setOnClickListener(ServiceVisitClickListener(this, 0))
        buttonNext.setOnClickListener(ServiceVisitClickListener(this, 1))
        // A failure reading the shared navigation is logged and leaves the field null, so the
        // screen still opens.
        try {
            selectedService = SchedulingHelper.getInstance().joinWaitlistNavigation?.currentService
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }
        try {
            selectedProvider = SchedulingHelper.getInstance().joinWaitlistNavigation?.currentProvider
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }
        if (selectedService != null) {
            // A chosen service priced at zero takes its minimum retail price, e.g. 0 becomes a
            // minimum of 40, so the row shows a price.
            if (selectedService!!.getServicePriceDecimal().isZero()) selectedService!!.setServicePriceFromDecimal(selectedService!!.getMinRetailPriceDecimal())
            selectedService!!.isSuggestiveService = false
            if (selectedProvider != null) {
                selectedService!!.provider = selectedProvider
            }
        }
        try {
            navigationServices = SchedulingHelper.getInstance().joinWaitlistNavigation?.serviceList
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }
        // With no cached list, services are fetched for the business key behind a loading dialog,
        // and ActivityLiveDataObserver receives the result.
        if (navigationServices == null) {
            LoadingDialogManager.getInstance().show(this)
            val businessKey = SchedulingHelper.getInstance().businessKey
            viewModel.fetchServices(businessKey)
                .observe(this, ActivityLiveDataObserver(this))
        } else {
            setupServiceList()
            // Runs after setupServiceList, so the rows are built from the unfiltered list, and
            // only later "Add Another" taps see the filtered one.
            filterServices()
        }
        observeLiveData2(viewModel.providersResult, VisitProvidersHandler(this))
        // Registered during onCreate because activity-result launchers must be registered before
        // the activity is started.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VisitResultHandler(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val bret = super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button cancels, while the system back button returns
                // RESULT_CODE_VISIT_ADD_SERVICE.
                setResult(Activity.RESULT_CANCELED)
                finish()
                overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
                return true
            }
        }
        return bret
    }

    override fun onBackPressed() {
        setResult(RESULT_CODE_VISIT_ADD_SERVICE)
        finish()
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /*endregion overriden */

    fun filterServices() {
        val filteredServices = ArrayList<ServiceModel>()
        // Suggestions are always kept; other services must be schedulable and externally
        // available, and their out-call flag must match the chosen service's. With no chosen
        // service, or one that is not out-call, only non-out-call services pass.
        navigationServices?.forEach { model ->
            if (model.isSuggestiveService) { // Always Include Suggestive Service
                filteredServices.add(model)
            } else if (model.isSchedulable && model.isAvailableExternally) {
                if (selectedService?.isOutCall == true) {
                    if (model.isOutCall) {
                        filteredServices.add(model)
                    }
                } else if (!model.isOutCall) {
                    filteredServices.add(model)
                }
            }
        }
        navigationServices = filteredServices
    }

    /* region handlers */
    fun getNavigationServices(): ArrayList<ServiceModel>? {
        // Yields an empty list when there is no navigation or it has no selected services; null is
        // returned only when reading it throws.
        return try {
            SchedulingHelper.getInstance().joinWaitlistNavigation?.selectedServices ?: ArrayList()
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
            null
        }
    }

    fun getSelectableServices(): List<ServiceModel> {
        // Counts real selections only: suggestion rows and the "Add Another" row are left out, and
        // a null services list gives an empty result.
        val result: MutableList<ServiceModel> = LinkedList()
        services?.let { servicesList ->
            for (index in servicesList.indices) {
                val model = services!![index]
                if (!model.isSuggestiveService) {
                    if (!model.isAddAnother) {
                        result.add(model)
                    }
                }
            }
        }
        return result
    }

    /**
     * Once the business' service limit is reached, removes the "Add Another" row and the
     * suggested services; otherwise makes sure an "Add Another" row is present.
     */
    fun updateAddAnotherService() {
        val businessInfo = SchedulingHelper.getInstance().businessInfo
        // At the limit, e.g. mssPolicyMax 3 with three real selections, the "Add Another" row and
        // every suggestion are dropped. Below it, the placeholder is added only when none is
        // present, just before the first suggestion or at the end.
        if (businessInfo != null && getSelectableServices().size >= businessInfo.mssPolicyMax) {
            val addAnotherService = services?.find { it.isAddAnother }
            services?.remove(addAnotherService)
            val suggestedServices = LinkedList<ServiceModel>()
            services?.forEach {
                if (it.isSuggestiveService) {
                    suggestedServices.add(it)
                }
            }
            services?.removeAll(suggestedServices)
        } else if (services?.any { s -> s.isAddAnother } != true) {
            val model = ServiceModel()
            model.isAddAnother = true
            val index = services?.indexOfFirst { s -> s.isSuggestiveService }
            if (index != null && index != -1) {
                services?.add(index, model)
            } else {
                services?.add(model)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun onServiceClicked(position: Int) {
        // Scans every row, suggestions included, so one out-call row anywhere changes how both
        // branches below behave.
        val anyOutcallService = services?.find { it.isOutCall }  != null
        // A null list ends the call; a position outside the list throws from get.
        val model = services?.get(position) ?: return

        if (model.isAddAnother) {
            mTelemetryHelper.trackAction(
                this,
                telemetryPage,
                getString(R.string.telemetry_action_scheduling_services_visit_add_additional_service)
            )

            // If there is a selected service as OutCall then filter suggestive service list so it only has OutCall suggestive services
            val filteredSuggestiveServices = ArrayList<ServiceModel>()
            navigationServices?.forEach { service ->
                if (services?.any { s -> !s.isSuggestiveService && s.service?.id == service.service?.id } == true) {
                    return@forEach
                }
                if (anyOutcallService) {
                    if (service.isOutCall) {
                        filteredSuggestiveServices.add(service)
                    }
                } else {
                    filteredSuggestiveServices.add(service)
                }
            }
            // The navigation is filled only on the first tap; later taps reuse it, including the
            // suggestion list built then.
            if (navigation == null) {
                navigation = SchedulingHelper.getInstance()
                    .joinWaitlistNavigation
                selectedService?.let { service -> navigation?.currentService = service }
                selectedProvider?.let { provider -> navigation?.currentProvider = provider }
                navigation?.serviceList = filteredSuggestiveServices
                navigation?.selectedServices = getNavigationServices()
            }
            // Publishes the navigation to the singleton before opening the add-service screen.
            SchedulingHelper.getInstance().joinWaitlistNavigation = navigation
            val bundle = Bundle()
            coordinator.openAddService(bundle)
        } else if (model.isSuggestiveService) {
            model.service?.id?.toString()?.let { serviceId ->
                mTelemetryHelper.trackAction(
                    this,
                    telemetryPage,
                    getString(R.string.telemetry_action_scheduling_services_visit_select_suggestive_service, serviceId)
                )
            }

            // While any out-call row is present, or once the selection limit is reached, tapping a
            // suggestion does nothing.
            if (anyOutcallService) {
                return
            }

            val businessInfo = SchedulingHelper.getInstance().businessInfo
            if (businessInfo != null && getSelectableServices().size >= businessInfo.mssPolicyMax) {
                return
            }
            // Becomes the selected service before the provider request; a suggestion without a
            // service id stops at the next lines with this already changed.
            selectedService = model
            val queries: MutableMap<String, String> = HashMap()
            // Provider query: an empty DealKey, the single service id, and ProviderIDs set to "0".
            queries["DealKey"] = ""
            val serviceIds = model.service?.id?.toString() ?: return
            queries["ServiceIDs"] = serviceIds
            queries["ProviderIDs"] = "0"
            viewModel.getServiceProviders(queries)
        }
    }

    fun setNextButtonEnabled(enabled: Boolean) {
        binding.buttonNext.setEnable(enabled)
    }

    fun setupServiceList() {
        // The list is created only once, starting with the chosen service if there is one; later
        // calls append to the existing list.
        if (services == null) {
            val newList: MutableList<ServiceModel> = ArrayList()
            selectedService?.let { newList.add(it) }
            services = newList
        }
        if (navigationServices != null) {
            for (index in navigationServices!!.indices) {
                val navigationService = navigationServices!![index]
                if (navigationService.isSuggestiveService) {
                    // When the chosen service is out-call no suggestions are added; duplicates of
                    // an existing row, by service id, are skipped too.
                    if (selectedService?.isOutCall == true) {
                        continue
                    }
                    if (services != null && services!!.any { s -> !s.isAddAnother && s.service?.id == navigationService.service?.id }) {
                        continue
                    }
                    // Suggestions fill gaps from their maximums: a zero price takes the maximum
                    // retail price (chosen services take the minimum), and a zero duration takes
                    // maxDefaultDuration.
                    if (navigationService.getServicePriceDecimal().isZero()) {
                        navigationService.setServicePriceFromDecimal(navigationService.getMaxRetailPriceDecimal())
                    }
                    if (navigationService.serviceDuration == 0) {
                        navigationService.serviceDuration = navigationService.maxDefaultDuration
                    }
                    // Marks the row as having come from a suggestion.
                    navigationService.wasSuggestive = true
                    services?.add(navigationService)
                }
            }
        }
        // Reordering comes first so the placeholder inserted below lands just before the first
        // suggestion.
        reorderServices()
        if (services?.any { s -> s.isAddAnother } != true) {
            val model = ServiceModel()
            model.isAddAnother = true
            val index = if (services?.any { s -> s.isSuggestiveService } == true) {
                services?.indexOfFirst { s -> s.isSuggestiveService } ?: -1
            } else {
                -1
            }
            if (index != -1) {
                services?.add(index, model)
            } else {
                services?.add(model)
            }
        }

        // With a null list, adapter stays as it was and the RecyclerView gets that value.
        services?.let {
            adapter = ServiceSuggestionAdapter(this, it)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        // The previous sticky-header decoration is removed first so repeated calls do not stack
        // headers.
        itemDecoration?.let { binding.recyclerView.removeItemDecoration(it) }
        itemDecoration = StickyHeaderDecoration(adapter)
        binding.recyclerView.addItemDecoration(itemDecoration!!, -1)
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()

        binding.recyclerView.isVisible = true
        val touchHelperCallback: ItemTouchHelper.SimpleCallback = ServiceSwipeDeleteCallback(this)
        ItemTouchHelper(touchHelperCallback).attachToRecyclerView(binding.recyclerView)

        // Show No Services Text
        if (services?.isEmpty() == true) {
            binding.noTextView.isVisible = true
            binding.recyclerView.isVisible = false
            setNextButtonEnabled(false)
        } else if (services?.size == 1 && services?.firstOrNull()?.isAddAnother == true) {
            binding.noTextView.isVisible = false
            binding.recyclerView.isVisible = true
            setNextButtonEnabled(false)
        }

        // Disable Next Button
        if (services?.none { s -> !s.isAddAnother && !s.isSuggestiveService } != false) {
            setNextButtonEnabled(false)
        }
    }

    /**
     * Reorders the services list so that the following order occurs, top to bottom:
     * Selected services (keeping order)
     * Add Another Service (before the first suggested service, or last if there is none)
     * Suggested services (keeping order)
     */
    fun reorderServices() {
        // Example: [Add, S1*, A, S2*, B] with * marking suggestions becomes [A, B, Add, S1*, S2*].
        // Only the first "Add Another" row is kept, and relative order inside each group is
        // preserved.
        val newList: MutableList<ServiceModel> = ArrayList()
        val selectedServices: MutableList<ServiceModel> = ArrayList()
        services?.forEach {
            if (!it.isSuggestiveService) {
                if (!it.isAddAnother) {
                    selectedServices.add(it)
                }
            }
        }
        newList.addAll(selectedServices)
        val suggestedServices: MutableList<ServiceModel> = ArrayList()
        services?.forEach {
            if (it.isSuggestiveService) {
                suggestedServices.add(it)
            }
        }
        newList.addAll(suggestedServices)
        val addAnotherService = services?.find { service -> service.isAddAnother }
        if (addAnotherService != null) {
            val index: Int = newList.indexOfFirst { m -> m.isSuggestiveService }
            if (index != -1) {
                newList.add(index, addAnotherService)
            } else {
                newList.add(addAnotherService)
            }
        }
        // Rewritten in place rather than replaced, so the same list object passed to the adapter
        // in setupServiceList holds the new order.
        services?.clear()
        services?.addAll(newList)
        adapter?.notifyDataSetChanged()
    }
    /*endregion */
}
