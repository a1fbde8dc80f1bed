/*
 * Hosts two tabs, upcoming appointments and the wait list, in a ViewPager2 linked to a TabLayout
 * through TabLayoutMediator. Selecting a page refreshes that page's fragment when the session is
 * logged in, and sends a telemetry click event naming the tab. A refresh requested before
 * onViewCreated has set up the adapter is remembered in pendingRefresh and run once setup ends.
 * selectWaitListTab switches to the wait list and can show a confirmation dialog after a short
 * delay.
 */
package app.ui.appointments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import app.binding.AppointmentsTabsBinding
import dispatch.CallbackDispatcher
import app.norm.support.Refreshable
import app.prefs.AppSession
import app.peldevik.callbacks.DeferredAction
import app.norm.support.SchedulingHelper
import loading.LoadingDialogManager
import app.ui.dialogs.WaitListConfirmationDialog
import app.ui.pager.FragmentTabAdapter
import app.ui.waitlist.WaitListFragment
import app.upcoming.UpcomingAppointmentsFragment

import com.app.schedulicity.R
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Appointments container for all Appointments Tabs
 */
class AppointmentsFragment : BaseTabFragment(), Refreshable {

    /**
     * Set in onCreateView. selectWaitListTab reads it unguarded, so it must not be called before
     * the view exists.
     */
    private lateinit var binding: AppointmentsTabsBinding

    /**
     * True when refreshSelectedTab ran before tabAdapter existed. onViewCreated checks it after
     * wiring the pager, and the refresh then clears it.
     */
    private var pendingRefresh = false

    override val title: String
        get() = getString(R.string.telemetry_page_appointments)

    companion object {
        const val POSITION_APPOINTMENTS = 0
        const val POSITION_WAIT_LIST_REQUESTS = 1
    }

    lateinit var tabAdapter: FragmentTabAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppointmentsTabsBinding.bind(layoutInflater.inflate(R.layout.fragment_appointments_container, null, false))
        return binding.rootView
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order in which tabs are added here must match POSITION_APPOINTMENTS (0) and
        // POSITION_WAIT_LIST_REQUESTS (1).
        val tabDescriptions = FragmentTabAdapter(this)
        tabDescriptions.addFragment(UpcomingAppointmentsFragment(), getString(R.string.upcoming))
        tabDescriptions.addFragment(WaitListFragment(), getString(R.string.wait_list))

        tabAdapter = tabDescriptions

        binding.apply {

            appBarLayout.titleTextView.text = getString(R.string.appointments_tab)
            appBarLayout.backLayout.visibility = View.INVISIBLE


            viewPagerAppointments.adapter = tabAdapter
            viewPagerAppointments.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each fragment in the adapter is cast to Refreshable when its page is
                    // selected, so both tab fragments must implement it.
                    if (AppSession.isLoggedIn) {
                        (tabAdapter.fragments[position] as Refreshable).refreshSelectedTab()
                    }
                    // Position 0 reports the upcoming action, and any other position reports the
                    // wait-list action.
                    val positionName = if (position == POSITION_APPOINTMENTS)
                        getString(R.string.telemetry_action_appointments_select_upcoming)
                    else
                        getString(R.string.telemetry_action_appointments_select_waitlist)
                    activity?.let { hostActivity ->
                        telemetryTracker?.sendClickEvent(
                            hostActivity,
                            getString(R.string.telemetry_page_appointments),
                            positionName
                        )
                    }
                }
            })

            // CallbackDispatcher is passed as the strategy TabLayoutMediator calls to configure
            // each tab.
            TabLayoutMediator(tlAppointments, binding.viewPagerAppointments, CallbackDispatcher(this@AppointmentsFragment)).attach()
        }
        if (pendingRefresh) {
            refreshSelectedTab()
        }
    }

    override fun refreshSelectedTab() {
        // tabAdapter is assigned in onViewCreated after binding was set in onCreateView, so this
        // check also guarantees binding is ready.
        if (this::tabAdapter.isInitialized) {
            pendingRefresh = false
            // The tab is selected first so the pager returns to upcoming appointments before that
            // fragment is refreshed.
            binding.tlAppointments.getTabAt(POSITION_APPOINTMENTS)?.select()
            (tabAdapter.fragments[POSITION_APPOINTMENTS] as Refreshable).refreshSelectedTab()
        } else {
            pendingRefresh = true
        }
    }

    fun selectWaitListTab(showDialog: Boolean) {
        val shouldAnimate = false
        // Jumps straight to the wait list without the page-change animation.
        binding.viewPagerAppointments.setCurrentItem(POSITION_WAIT_LIST_REQUESTS, shouldAnimate)

        if (showDialog) {
            LoadingDialogManager.getInstance().dismiss()

            // When the fragment is not attached to an activity, this returns before the dialog is
            // built. The loading dialog has already been dismissed by then.
            val supportFragmentManager = activity?.supportFragmentManager ?: return

            // The value read from businessPhone is what the dialog receives as businessName.
            val businessName = SchedulingHelper.getInstance().businessPhone

            val waitListConfirmationDialog = WaitListConfirmationDialog.newInstance(businessName)

            // The dialog action is posted to the main thread to run after 500 ms rather than
            // immediately.
            Handler(Looper.getMainLooper()).postDelayed(
                DeferredAction(waitListConfirmationDialog, supportFragmentManager),
                500L
            )
        }
    }

}
