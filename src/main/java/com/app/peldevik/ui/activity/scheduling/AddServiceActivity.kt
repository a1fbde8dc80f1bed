/*
 * Shows the services held in SchedulingHelper's waitlist navigation state, minus those not
 * available externally or not schedulable, and lets the user open a service's details or pick one
 * to load its providers. onCreate reads the service list and the current waitlist service and
 * provider, builds the list, and wires the adapter's item and info clicks back to this activity.
 * Picking a service shows a loading dialog and asks the view model for providers. The reply
 * arrives through viewModel.services, observed by ProvidersListHandler. Results of activities
 * started through resultContract go to ServiceProviderResultHandler.
 */
package com.app.schedulicity.ui.activity.scheduling

import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ClickDispatcher
import app.binding.AddServicesBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.image.ImageUtils
import app.intent.ActivityRouter
import logging.Logger
import app.norm.support.SchedulingHelper
import app.prefs.ErrorLogger
import app.scheduling.AddServiceActivityBase
import app.scheduling.ProvidersListHandler
import app.scheduling.ServiceProviderResultHandler
import app.scheduling.list.ServiceListAdapter
import app.common.ItemSpacingDecoration
import loading.LoadingDialogManager
import listeners.OnItemClickListener
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import listeners.SessionInfoListener
import app.utils.observeLiveData2
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.peldevik.view_model.AddServiceViewModel
import java.util.ArrayList
import java.util.LinkedList

class AddServiceActivity : AddServiceActivityBase(), OnItemClickListener, SessionInfoListener {

    private val viewModel by viewModels<AddServiceViewModel>()

    lateinit var coordinator: ActivityRouter

    private lateinit var binding: AddServicesBinding
    /**
     * Starts empty but becomes null if reading the navigation state throws or the state has no
     * list. The filter loop and removeAll both accept null.
     */
    private var services: ArrayList<ServiceModel>? = ArrayList()
    var waitlistService: ServiceModel? = null
    var selectedService: ServiceModel? = null
    var waitlistProvider: ServiceProviderModel? = null

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_services_add_service)
    }

    override fun getContentBinding(): ViewBinding {
        return binding
    }

    override fun onEvent() {}

    /**
     * The cast throws ClassCastException for anything but a ServiceModel. coordinator must be
     * assigned before the first click, or the lateinit access throws.
     */
    override fun onInfoClick(view: View, position: Int, service: Any) {

        val item = service as ServiceModel

        val serviceId = item.service?.id?.toString()
        mTelemetryHelper.trackAction(
            this,
            telemetryPage,
            getString(R.string.telemetry_action_scheduling_add_service_select_service_info, serviceId)
        )

        val intent = Intent(this, SchedulableDetailActivity::class.java)
        intent.putExtra("service", item)
        coordinator.navigator.activity.startActivity(intent)
        coordinator.navigator.slideInFromRight()
    }

    /**
     * selectedService is kept even when the service has no id. In that case nothing is tracked, no
     * dialog is shown and no request is made. The loading dialog shown here is not closed in this
     * class.
     */
    override fun onItemClick(view: View, position: Int, service: Any) {

        selectedService = service as ServiceModel

        selectedService?.service?.id?.toString()?.let { id ->

            mTelemetryHelper.trackAction(
                this,
                telemetryPage,
                getString(R.string.telemetry_action_scheduling_add_service_select_service, id)
            )

            LoadingDialogManager.getInstance().show(this)

            viewModel.getServiceProviders(id)
        }
    }

    /**
     * Reports RESULT_CANCELED and plays a slide-out-right animation in place of the default one.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The binding is assigned before super.onCreate. getContentBinding returns this lateinit
        // field, so it would throw if the base class asked for it earlier.
        val viewBinding = AddServicesBinding.inflate(layoutInflater)
        binding = viewBinding

        super.onCreate(savedInstanceState)

        binding.appBarLayout.titleTextView.text = resources.getString(R.string.visit)

        // Each read has its own guard, so a failure in one still lets the others run. This first
        // guard catches any Exception. The two after it catch only NullPointerException and also
        // record it to Crashlytics.
        try {
            services = SchedulingHelper.getInstance().joinWaitlistNavigation?.serviceList
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
            services = null
        }

        try {
            waitlistService = SchedulingHelper.getInstance().joinWaitlistNavigation?.currentService
        } catch (e: NullPointerException) {
            Logger.log(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            waitlistService = null
        }

        try {
            waitlistProvider = SchedulingHelper.getInstance().joinWaitlistNavigation?.currentProvider
        } catch (e: NullPointerException) {
            Logger.log(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            waitlistProvider = null
        }

        /*
         * Remove service from array that are not schedulable
         */
        val removeServices = LinkedList<ServiceModel>()

        // Matches are gathered first and removed afterwards, because removing from the list while
        // iterating it would throw ConcurrentModificationException. An item that is available
        // externally but not schedulable is still removed.
        for (item in services ?: listOf<ServiceModel>()) {
            if (!item.isAvailableExternally || !item.isSchedulable) {
                removeServices.add(item)
            }
        }

        services?.removeAll(removeServices)

        val adapter = ServiceListAdapter(this, services)
        adapter.itemListener = this
        adapter.infoListener = this
        val headerDecoration: RecyclerView.ItemDecoration = StickyHeaderDecoration(adapter)

        binding.listAddServices.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Index -1 appends the spacing decoration. The sticky header decoration is inserted at
        // index 1, after it.
        binding.listAddServices.addItemDecoration(ItemSpacingDecoration(this), -1)
        binding.listAddServices.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.listAddServices.addItemDecoration(headerDecoration, 1)
        binding.listAddServices.visibility = View.VISIBLE

        binding.appBarLayout.backLayout.setOnClickListener(ClickDispatcher(this))
        binding.appBarLayout.vBottomShadow.visibility = View.GONE

        observeLiveData2(viewModel.services, ProvidersListHandler(this))

        resultContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ServiceProviderResultHandler(this)
        )
    }

    companion object {
        const val RESULT_CODE_ADD_SERVICE_PROVIDER = 1
    }
}
