/*
 * Shows the user's reservations that can be rebooked and sends a tap on one to the matching
 * rebooking flow. refresh() requests "consumer/reservation" through a CallbackDispatcher built on
 * the view model. The view model's lookupResult and rebookResult feed two RebookResultObserver
 * instances, which call onListChanged and onRebookChanged. A loading dialog is shown before each
 * request and hidden in both handlers once a non-null result arrives. The calendar is opened
 * through a launcher registered in onCreate, so a canceled rebook can come back and refresh the
 * appointments.
 */
package app.rebook

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.binding.NoContentsRecyclerBinding
import loading.LoadingDialogManager
import dispatch.CallbackDispatcher
import app.image.ImageUtils
import app.prefs.ErrorLogger
import app.intent.ExtrasSetterSix
import app.norm.support.MetadataSyncLauncher
import app.norm.support.Refreshable
import app.norm.support.SchedulingHelper
import app.utils.toJson
import app.viewmodel.coroutines.RebookViewModel
import com.app.schedulicity.R
import com.app.peldevik.model.metadata.MetadataModel
import com.app.peldevik.model.rebook.RebookModel
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity
import com.google.gson.Gson
import rebook.list.RebookAdapter
import java.util.HashMap
import java.util.Objects

class RebookFragment : RebookBaseFragment(), Refreshable {

    private lateinit var binding: NoContentsRecyclerBinding
    private lateinit var viewModel: RebookViewModel
    private var adapter: RebookAdapter? = null
    /**
     * Set when refresh() runs before the fragment has an activity. onCreateView clears it and runs
     * the refresh once, after the adapter and binding exist.
     */
    private var loadPending: Boolean = false

    override val telemetryPage: String
        get() = getString(R.string.telemetry_page_rebook)

    val mainActivity: MainActivity?
        get() = activity as MainActivity?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts a metadata sync in the background each time the fragment is created, passing a
        // MetadataModel built with false.
        MetadataSyncLauncher.syncMetadataInBackground(requireContext(), MetadataModel(false))
        viewModel = ViewModelProvider(this)[RebookViewModel::class.java]
        // Activity result launchers must be registered before the fragment starts, so this happens
        // in onCreate. onRebookChanged uses this launcher to open CalendarActivity.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == CalendarActivity.RESULT_CODE_REBOOK_CANCELED) {
                val data = result.data
                // The appointments are refreshed only when the cancel result code comes with the
                // extra set to 1. A missing extra reads as -1, so nothing is refreshed.
                if (data != null && data.getIntExtra("REBOOK_CANCELLATION_RESULT", -1) == 1) {
                    (activity as MainActivity).refreshAppointments()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_rebook, container, false)
        binding = NoContentsRecyclerBinding.bind(root)
        adapter = RebookAdapter().also {
            it.listener = rebookListener
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            binding.recyclerView.itemAnimator = DefaultItemAnimator()
            binding.recyclerView.adapter = it
        }
        if (loadPending) {
            loadPending = false
            refresh()
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view. This matters because onListChanged writes to
        // binding.
        viewModel.rebookResult
            .observe(viewLifecycleOwner, rebookObserver)
        viewModel.lookupResult
            .observe(viewLifecycleOwner, listObserver)
    }

    private val rebookObserver: Observer<Pair<Boolean, Any?>> =
        RebookResultObserver(this, RebookResultObserver.MODE_REBOOK)

    private val listObserver: Observer<Pair<Boolean, Any?>> =
        RebookResultObserver(this, RebookResultObserver.MODE_LIST)

    private val rebookListener = object : RebookAdapter.RebookClickListener {
        override fun onItemClick(rebookModel: RebookModel) {
            handleRebookClick(rebookModel)
        }
    }

    /**
     * Every exception, including an unknown appointment type, is caught and logged, so a bad item
     * never crashes the tap.
     */
    private fun handleRebookClick(rebookModel: RebookModel) {
        try {
            activity?.let { a ->
                val serviceId = rebookModel.serviceOrClass.id.toString()
                // The service id is formatted into the action string. No event is sent when
                // telemetryReporter is null.
                telemetryReporter?.sendClickEvent(
                    a,
                    getString(R.string.telemetry_page_rebook),
                    getString(R.string.telemetry_action_rebook_appointment, serviceId),
                )
                a.overridePendingTransition(
                    R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_left,
                )
            }
            // For "RR", the view model loads the rebook and the answer comes back through
            // rebookResult to onRebookChanged while the dialog stays up. For "CRS" and "CRW", the
            // business is stored on the SchedulingHelper singleton before the class or workshop
            // screen opens with its id.
            when (rebookModel.appointmentType) {
                "RR" -> {
                    LoadingDialogManager.getInstance().show(requireContext())
                    viewModel.loadRebook(rebookModel)
                }
                "CRS" -> {
                    SchedulingHelper.getInstance().businessDetail = rebookModel.business
                    val intent = Intent(
                        context,
                        ClassRebookActivity::class.java,
                    ).putExtra("ClassId", rebookModel.serviceOrClass.id)
                    mainActivity?.mRootCoordinator?.openIntent(intent)
                }
                "CRW" -> {
                    SchedulingHelper.getInstance().businessDetail = rebookModel.business
                    val intent = Intent(
                        context,
                        WorkshopRebookActivity::class.java,
                    ).putExtra("WorkshopId", rebookModel.serviceOrClass.id)
                    mainActivity?.mRootCoordinator?.openIntent(intent)
                }
                else -> throw Exception("Unknown appointment type: " + rebookModel.appointmentType)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, e)
        }
    }

    // Handles the result of loading a rebook: opens the calendar or shows the error.
    internal fun onRebookChanged(pair: Pair<Boolean, Any?>?) {
        // A null value is ignored before hide(), so any loading dialog stays visible.
        if (pair == null) return
        LoadingDialogManager.getInstance().hide()
        if (pair.first) {
            val bundle = Bundle()
            bundle.putString("calendar_rebook_key", "calendar_rebook_value")
            // The root coordinator must be present before navigating.
            Objects.requireNonNull((activity as MainActivity).mRootCoordinator)
            val launcher = resultContract
            val extrasSetter = ExtrasSetterSix(bundle)
            val intent = Intent(requireContext(), CalendarActivity::class.java)
            extrasSetter.invoke(intent)
            // Launching through resultContract routes the calendar's result to the callback
            // registered in onCreate.
            launcher.launch(intent, null)
            activity?.overridePendingTransition(
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_left,
            )
        } else {
            mainActivity?.showErrorFromResponse(pair.second)
        }
    }

    internal fun onListChanged(pair: Pair<Boolean, Any?>?) {
        if (pair == null) return
        LoadingDialogManager.getInstance().hide()
        if (pair.first) {
            // A success pair must carry a non-null payload. The payload is serialized to JSON and
            // parsed back with the type token, which turns whatever object it holds into a
            // List<RebookModel>.
            val json = pair.second!!.toJson()
            val type = RebookListTypeToken().type
            val rebookList: List<RebookModel> = Gson().fromJson(json, type)
            // When the list is empty, the adapter's old items are left in place but hidden, and
            // the no-contents text is shown instead.
            if (!rebookList.isEmpty()) {
                adapter?.apply {
                    items.clear()
                    items.addAll(rebookList)
                    notifyDataSetChanged()
                }
                binding.recyclerView.visibility = View.VISIBLE
                binding.noContentsTextView.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.noContentsTextView.visibility = View.VISIBLE
            }
        } else {
            mainActivity?.showErrorFromResponse(pair.second)
        }
    }

    override fun refresh() {
        // With no activity, requireContext() would throw. The load is deferred to onCreateView
        // instead.
        if (activity == null) { loadPending = true; return }
        LoadingDialogManager.getInstance().show(requireContext())
        // The request is sent with an empty query map.
        ApiClient.getInstance().get(
            "consumer/reservation",
            HashMap<String, String>(),
            CallbackDispatcher(viewModel),
        )
    }

    /**
     * This fragment ignores refresh events.
     */
    override fun onEvent() {}
}
