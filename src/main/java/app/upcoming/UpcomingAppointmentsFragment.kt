/*
 * Shows the user's upcoming appointments in a list that loads ten records at a time. A refresh or
 * a scroll to the end builds a request payload and hands it to the view model. Results come back
 * through the live-data observer set up in onViewCreated, where UpcomingAppointmentsHandler fills
 * the adapter and clears the loading flag. That flag, the adapter and the binding are shared with
 * the handler, and the flag keeps a second request from starting while one is outstanding. A
 * refresh asked for before the fragment is attached is held in pendingRefresh and runs once the
 * view exists.
 */
package app.upcoming

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AppBarBinding
import app.binding.UpcomingAppointmentsBinding
import app.appointments.UpcomingAppointmentsAdapter
import app.intent.UpcomingExtrasLauncher
import app.favorites.BaseFragment
import app.norm.support.Refreshable
import app.utils.observeLiveDataInFragment
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.peldevik.view_model.UpcomingViewModel
import loading.LoadingDialogManager
import listeners.OnItemClickListener
import java.util.HashMap
import java.util.Objects

class UpcomingAppointmentsFragment : BaseFragment(), Refreshable, OnItemClickListener {
    override val telemetryPageName: String
        get() = getString(R.string.telemetry_page_upcoming_appointments)

    /**
     * Set when a request is sent and cleared only by UpcomingAppointmentsHandler when the result
     * arrives, so scrolling and refresh ignore input meanwhile.
     */
    var loading = false
    var pendingRefresh = false
    /**
     * Null until the first non-empty result arrives; refresh sets it back to null so the handler
     * builds a new one.
     */
    var adapter: UpcomingAppointmentsAdapter? = null
    private val viewModel: UpcomingViewModel by viewModels()
    lateinit var binding: UpcomingAppointmentsBinding

    var scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (loading) return

                val layoutManager = binding.recyclerView.layoutManager
                val visibleItemCount = layoutManager?.childCount ?: 0
                val totalItemCount = layoutManager?.itemCount ?: 0
                val firstVisibleItemPosition = layoutManager?.let {
                    (it as LinearLayoutManager).findFirstVisibleItemPosition()
                } ?: 0

                // True once the last item is on screen: a first visible position of 5 plus 5
                // visible children against 10 items triggers the next page.
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    loading = true
                    LoadingDialogManager.getInstance().show(requireActivity())

                    // Next page starts after all appointments loaded so far (1-based)
                    var startRecord: Int = 1

                    // Counts appointments, not list rows: two loaded models holding 3 and 4
                    // appointments give a start record of 8.
                    adapter?.let {
                        for (mod in it.upcomingModels) {
                            startRecord += mod.appointments?.size ?: 0
                        }
                    }

                    val payload = buildPayload(startRecord.toString())
                    fetchAppointments(payload)
                }
            }
        }

    /**
     * Builds the query for one page of at most ten records starting at the given 1-based position,
     * with course and service waitlist entries left out.
     */
    fun buildPayload(startRecord: String): MutableMap<String, String> {
        val payload: MutableMap<String, String> = HashMap()
        payload["maxRecords"] = "10"
        payload["startRecord"] = startRecord
        payload["includeCourseWaitlistEntries"] = "false"
        payload["includeServiceWaitlistEntries"] = "false"
        return payload
    }

    fun fetchAppointments(payload: MutableMap<String, String>) {
        viewModel.fetchUpcomingAppointments(payload)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_upcoming, container, false)
        // missingId is advanced before each lookup, so the exception below names the first
        // required child that is absent from the inflated layout.
        var missingId = R.id.appBarLayoutUpcoming
        val appBarLayoutUpcoming: View? = ViewBindings.findChildViewById(rootView, R.id.appBarLayoutUpcoming)
        if (appBarLayoutUpcoming != null) {
            val binding: app.binding.AppBarBinding = app.binding.AppBarBinding.bind(appBarLayoutUpcoming)
            missingId = R.id.iv_empty_calendar
            val imageView: ImageView? = ViewBindings.findChildViewById(rootView, R.id.iv_empty_calendar)
            if (imageView != null) {
                missingId = R.id.noContentsLayout
                val constraintLayout: ConstraintLayout? = ViewBindings.findChildViewById(rootView, R.id.noContentsLayout)
                if (constraintLayout != null) {
                    missingId = R.id.recyclerView
                    val recyclerView: RecyclerView? = ViewBindings.findChildViewById(rootView, R.id.recyclerView)
                    if (recyclerView != null) {
                        missingId = R.id.textView6
                        val textView: TextView? = ViewBindings.findChildViewById(rootView, R.id.textView6)
                        if (textView != null) {
                            // Only reached when all five children exist; the scroll listener and
                            // the handler both rely on this binding being assigned.
                            this.binding = UpcomingAppointmentsBinding(
                                rootView as ConstraintLayout,
                                binding,
                                imageView,
                                constraintLayout,
                                recyclerView,
                                textView
                            )

                            // The app bar included in the layout is hidden, and the scroll
                            // listener is attached before any adapter exists.
                            this.binding.appBarLayoutUpcoming.root.visibility = View.GONE
                            this.binding.recyclerView.addOnScrollListener(scrollListener)

                            return rootView
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handler is registered before the deferred refresh runs, so the result of that
        // refresh already has an observer.
        observeLiveDataInFragment(this, viewModel.upcomingResult, UpcomingAppointmentsHandler(this))
        if (pendingRefresh) {
            pendingRefresh = false
            refresh()
        }
    }

    override fun refresh() {
        // Not attached yet; the refresh runs once the view is created
        if (activity == null) {
            pendingRefresh = true
            return
        }
        // A refresh during an outstanding request is dropped rather than queued.
        if (loading) return

        // Rows are removed with a range notification before the adapter is dropped, so the list
        // shows empty until the first page of the new result arrives.
        adapter?.let {
            val size = it.upcomingModels.size
            it.upcomingModels.clear()
            it.notifyItemRangeRemoved(0, size)
        }
        adapter = null
        loading = true
        LoadingDialogManager.getInstance().show(requireActivity())

        val payload = buildPayload("1")
        fetchAppointments(payload)
    }

    override fun onItemClick(view: View, position: Int, item: Any) {
        telemetryReporter?.sendClickEvent(
            requireActivity(),
            getString(R.string.telemetry_page_upcoming_appointments),
            getString(R.string.telemetry_action_upcoming_show_appointment_detail)
        )

        // The item must be an UpcomingModel; any other type makes the cast throw.
        val model = item as UpcomingModel
        // When the fragment is detached or the root coordinator is null, the click only sends
        // telemetry; a host other than MainActivity makes the cast throw.
        val activity = activity as MainActivity?
        if (activity != null) {
            val rootCoordinator = activity.mRootCoordinator
            if (rootCoordinator != null) {
                // Throws if the coordinator has no navigator, before any intent is built.
                Objects.requireNonNull(rootCoordinator.navigator)
                val resultContract = activity.resultContract
                val intent = Intent(activity, UpcomingAppointmentActivity::class.java)
                // UpcomingExtrasLauncher is given the model and activity and applied to the intent
                // before it is launched through the activity's result contract.
                UpcomingExtrasLauncher(model, activity).invoke(intent)
                resultContract.launch(intent, null)
            }
        }
    }

    override fun onRefreshCompleted() {}
}
