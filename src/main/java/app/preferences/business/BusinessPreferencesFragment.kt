/*
 * Lists the user's businesses and lets them edit one business's preferences: card on file, email
 * subscription and favorite status. onViewCreated installs a tap listener on the list and calls
 * loadBusinesses; the businessDetailsLive observer set up in onCreate then fills the list in
 * onUserPreferences and can auto-select a business for a deep link. Selecting a business stores it
 * in selectedBusiness, and bindBusinessDetails wires the detail rows. The switches write into
 * selectedBusiness and favoriteValue, which saveBusinessPreferences later turns into request
 * parameters. The card dialog calls back into onReplaceCard or onRemoveCard.
 */
package app.preferences.business

import app.favorites.BaseFragment
import accountui.BusinessListAdapter
import activities.BaseActivity
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fonts.FontLoader
import app.image.ImageUtils
import app.norm.support.SchedulingHelper
import androidx.recyclerview.widget.DividerItemDecoration
import loading.LoadingDialogManager
import app.ui.dialogs.RemoveCardPreferencesDialog
import app.utils.observeLiveData
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.peldevik.view_model.AccountViewModel
import android.widget.TextView
import app.guests.LabeledRowView
import com.app.schedulicity.ui.components.list_rows.icon.ListRowIcon1
import com.peldevik.android_library.ui.components.list_rows.switch_row.ListRowSwitch

class BusinessPreferencesFragment : BaseFragment(),
    RemoveCardPreferencesDialog.PreferencesActionListener {

    /**
     * bindBusinessDetails puts the business name and a visible Save button on this host's
     * mProfileFragment; while it is null those views are left alone.
     */
    var profileHost: AccountFragment? = null
    /**
     * Assigned in onViewCreated from the inflated layout.
     */
    @JvmField var businessStatusLayout: View? = null
    /**
     * The business being edited, set by a list tap or a deep-link match. The switches write into
     * this object, and saveBusinessPreferences does nothing after telemetry while it is null.
     */
    private var selectedBusiness: BusinessDetailModel? = null
    /**
     * Holds "true" or "false" only after the user taps the favorite switch. While null, no
     * ToggleFavorite parameter is sent. bindBusinessDetails clears it, so one business's choice
     * doesn't carry over to the next.
     */
    private var favoriteValue: String? = null

    private val accountViewModel: AccountViewModel by viewModels()
    /**
     * Replaced by a fresh copy on each delivery; list tap positions index into it.
     */
    private var businesses = ArrayList<BusinessDetailModel>()

    // The fragment_preferences views, looked up in the fragment's view on each use.
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
    private val noHistoryTextView: TextView get() = requireView().findViewById(R.id.noHistoryTextView)
    private val row_add_card_on_file: LabeledRowView get() = requireView().findViewById(R.id.row_add_card_on_file)
    private val row_saved_card_on_file: ListRowIcon1 get() = requireView().findViewById(R.id.row_saved_card_on_file)
    private val row_email_subscription: ListRowSwitch get() = requireView().findViewById(R.id.row_email_subscription)
    private val row_fave_business: ListRowSwitch get() = requireView().findViewById(R.id.row_fave_business)

    /**
     * The loading dialog stays up until onUserPreferences hides it when the view model publishes
     * the list.
     */
    fun loadBusinesses() {
        LoadingDialogManager.getInstance().show(requireActivity())
        accountViewModel.getBusinessDetails()
    }

    /**
     * Telemetry is sent even with no selection; the business ID then renders as "null".
     */
    fun saveBusinessPreferences() {
        val telemetryAction = resources.getString(
            R.string.telemetry_action_business_preferences_save,
            "${selectedBusiness?.businessID}"
        )
        trackTelemetry(telemetryAction)

        // With no business selected, no dialog is shown and no request is made.
        val key = selectedBusiness?.businessKey ?: return
        val params: MutableMap<String, String> = hashMapOf()

        // A card removal and the preference changes are never sent together. Removal gives
        // {RemoveCreditCard=true}; otherwise, for example, {AllowEmail=true, ToggleFavorite=false}
        // after unfaving, or just {AllowEmail=false} if the favorite switch was never touched.
        if (selectedBusiness?.removeCreditCard == true) {
            params["RemoveCreditCard"] = "true"
        } else {
            params["AllowEmail"] = "${selectedBusiness?.isAllowEmail}"
            favoriteValue?.let { params["ToggleFavorite"] = it }
        }

        LoadingDialogManager.getInstance().show(requireActivity())
        accountViewModel.saveUserPreferences(key, params)

        // Cleared right after the request is made, so the next save sends preferences again
        // instead of repeating the removal.
        selectedBusiness?.removeCreditCard = false
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun trackTelemetry(telemetryAction: String) {
        (activity as? MainActivity)?.let { ma ->
            ma.mTelemetryHelper.sendClickEvent(
                ma,
                ma.telemetryPage,
                telemetryAction
            )
        }
    }

    /**
     * Passes the selected business's processor, key and name, with null strings if nothing is
     * selected, plus fixed flags. The host must be a MainActivity because of the unchecked cast.
     */
    fun launchAddEditCard(isEditing: Boolean) {
        val bundle = Bundle().apply {
            putString("paymentProcessor", selectedBusiness?.paymentProcessorNameKey)
            putBoolean("isEditing", isEditing)
            putString("businessKey", selectedBusiness?.businessKey)
            putString("businessName", selectedBusiness?.businessName)
            putBoolean("canSaveCard", false)
            putBoolean("clientIdentityVerified", false)
            putBoolean("noNormCard", true)
        }
        (activity as MainActivity).mRootCoordinator.showAddEditCard(this, bundle)
    }

    override val pageTitle: String
        get() = getString(R.string.telemetry_page_business_preferences)

    /**
     * Both observers are registered once per fragment instance; saves are reported through
     * pendingBusinessDetails to PreferencesSavedHandler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observeLiveData(accountViewModel.businessDetailsLive, ::onUserPreferences)

        observeLiveData(accountViewModel.pendingBusinessDetails, PreferencesSavedHandler(this))
    }

    private fun onUserPreferences(businessList: List<BusinessDetailModel>) {
        LoadingDialogManager.getInstance().hide()
        // The deep-link flag is read and then removed from the arguments, so later deliveries of
        // the list don't repeat the auto-selection.
        val isActivatedBusinessDeepLink =
            arguments?.getBoolean("isDeepLinkingBusinessPref", false) ?: false
        arguments?.remove("isDeepLinkingBusinessPref")
        businesses = ArrayList(businessList)
        // With no businesses, the empty-state text replaces the list.
        if (businesses.isEmpty()) {
            (recyclerView.adapter as BusinessListAdapter?)?.notifyDataSetChanged()
            noHistoryTextView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            // A new adapter and layout manager are built on every non-empty delivery; index -1
            // appends the divider after any existing decorations.
            val adapter = BusinessListAdapter(requireActivity(), businesses)

            val mLayoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = mLayoutManager
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    activity,
                    LinearLayoutManager.VERTICAL
                ), -1
            )
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
            noHistoryTextView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE

            if (isActivatedBusinessDeepLink) {
                // Picks the business whose key matches the one held by SchedulingHelper; null if
                // none matches.
                selectedBusiness = businesses
                    .filter { item -> item.businessKey == SchedulingHelper.getInstance().businessKey }
                    .firstOrNull()

                val deeplinkTarget = (activity as? MainActivity)?.deepLinkTarget
                val isBusinessPreferencesDeepLink = deeplinkTarget == "businessPreferences"
                // Only one deep-link action runs: the businessPreferences target opens the
                // details, otherwise the add-card flow opens the add-card screen.
                if (isBusinessPreferencesDeepLink) {
                    bindBusinessDetails()
                } else if ((activity as? MainActivity)?.isAddCardFlow == true) {
                    launchAddEditCard(false)
                }
            }
        }
    }

    fun showSuccessMessage(successMessage: String) {
        (activity as? BaseActivity)?.postMessage(successMessage, null, BaseActivity.MessageType.SUCCESS, 3000)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preferences, container, false)
    }

    fun onCancel() {
    }

    /**
     * Fills the detail rows from selectedBusiness. The click listeners read that field when
     * clicked, so they always act on the latest selection.
     */
    fun bindBusinessDetails() {
        val telemetryAction = resources.getString(
            R.string.telemetry_action_business_preferences_select_business,
            "${selectedBusiness?.businessID}"
        )
        trackTelemetry(telemetryAction)

        profileHost?.mProfileFragment?.let {
            it.titleView.text = selectedBusiness?.businessName
            it.saveButton.text = it.resources.getString(R.string.save)
            it.saveButton.visibility = View.VISIBLE
        }

        // Card rows appear only when the business can process cards, and exactly one of them is
        // visible: the add row when no card is on file, the saved-card row when there is one.
        if (selectedBusiness?.canProcessCard == true) {
            row_add_card_on_file.let {
                it.visibility =
                    if (selectedBusiness?.hasCreditCardOnFile == true) View.GONE else View.VISIBLE
                it.labelView.typeface =
                    FontLoader.loadTypeface("fonts/Graphik-Regular.otf", requireContext())
                it.setOnClickListener {
                    launchAddEditCard(false)
                }
            }
            row_saved_card_on_file.let {
                it.visibility =
                    if (selectedBusiness?.hasCreditCardOnFile == true) View.VISIBLE else View.GONE
                it.icon2 = "\uf142"
                it.findViewById<ImageView>(R.id.image_icon).visibility = View.GONE
                it.setOnClickListener {
                    // The dialog receives this fragment as its listener and reports back through
                    // onReplaceCard or onRemoveCard.
                    RemoveCardPreferencesDialog.newInstance(
                        "${selectedBusiness?.businessID}",
                        this
                    )
                        .show(
                            requireActivity().supportFragmentManager,
                            RemoveCardPreferencesDialog::class.simpleName
                        )
                }
            }
        } else {
            row_add_card_on_file.visibility = View.GONE
            row_saved_card_on_file.visibility = View.GONE
        }

        // Shown only for business consumers. A click copies the switch state straight into
        // selectedBusiness.isAllowEmail; nothing reaches the server until saveBusinessPreferences
        // runs.
        row_email_subscription.let {
            it.visibility =
                if (selectedBusiness?.isBusinessConsumer == true) View.VISIBLE else View.GONE
            it.setChecked(selectedBusiness?.isAllowEmail == true)
            it.setOnClickListener {
                val switchChecked = row_email_subscription.isSwitchChecked()
                selectedBusiness?.isAllowEmail = switchChecked

                val telemetryAction =
                    if (switchChecked) getString(
                        R.string.telemetry_action_business_preferences_subscribe_email, "${selectedBusiness?.businessID}"
                    ) else
                    getString(
                        R.string.telemetry_action_business_preferences_unsubscribe_email, "${selectedBusiness?.businessID}"
                    )
                trackTelemetry(telemetryAction)
            }
        }

        // Always shown. Unlike the email row, a click only records favoriteValue and leaves
        // selectedBusiness.isFaved untouched.
        row_fave_business.let {
            it.setChecked(selectedBusiness?.isFaved == true)
            it.setOnClickListener {
                val switchChecked = row_fave_business.isSwitchChecked()
                favoriteValue = if (switchChecked) "true" else "false"

                val telemetryAction =
                    if (switchChecked) getString(
                        R.string.telemetry_action_business_preferences_fave_business, "${selectedBusiness?.businessID}"
                    ) else
                    getString(
                        R.string.telemetry_action_business_preferences_unfave_business, "${selectedBusiness?.businessID}"
                    )
                trackTelemetry(telemetryAction)
            }
        }

        (view?.findViewById<LinearLayoutCompat>(R.id.businessStatusLayout) as LinearLayoutCompat).visibility =
            View.VISIBLE

        // Runs after the listeners are wired, so a new selection starts with no pending favorite
        // change.
        favoriteValue = null
    }

    override fun onReplaceCard() {
        launchAddEditCard(true)
    }

    /**
     * The flag must be set before saving so saveBusinessPreferences sends only RemoveCreditCard;
     * the save then clears it.
     */
    override fun onRemoveCard() {
        selectedBusiness?.removeCreditCard = true
        saveBusinessPreferences()
    }

    /**
     * Each new view installs the tap listener and requests the list again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        businessStatusLayout = this.view?.findViewById(R.id.businessStatusLayout)

        recyclerView.addOnItemTouchListener(
            RecyclerTouchListener(
                requireActivity(),
                recyclerView,
                object : ClickListener {
                    override fun onClick(view1: View?, position: Int) {
                        // The position comes from the adapter, which was built from this same
                        // list.
                        selectedBusiness = businesses[position]
                        bindBusinessDetails()
                    }

                    override fun onLongClick(view1: View?, position: Int) {
                    }
                })
        )

        // Starts the load that onUserPreferences completes.
        loadBusinesses()
        // Results from the launched activity go to SearchSuggestionSaver with this fragment.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SearchSuggestionSaver(this))
    }

    interface ClickListener {
        fun onClick(view: View?, position: Int)

        fun onLongClick(view: View?, position: Int)
    }

    /**
     * Turns raw touches on the list into tap and long-press callbacks with the adapter position of
     * the row under the finger.
     */
    class RecyclerTouchListener(
        context: Context,
        recyclerView: RecyclerView,
        private val clickListener: ClickListener?
    ) : RecyclerView.OnItemTouchListener {

        private val gestureDetector: GestureDetector

        init {
            gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true makes the detector report the finger-up of a single tap as
                    // handled, which is what triggers onClick in onInterceptTouchEvent.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    // The pressed row is found from the touch coordinates. Presses outside any
                    // row, or with no listener, are ignored.
                    override fun onLongPress(e: MotionEvent) {
                        val child: View? = recyclerView.findChildViewUnder(
                            e.x,
                            e.y
                        )
                        if (child != null && clickListener != null) {
                            clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
                        }
                    }
                })
        }

        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            val child: View? = rv.findChildViewUnder(e.x, e.y)
            // Every event is fed to the detector, but onClick fires only for an event it reports
            // as handled, in practice the lift of a single tap over a row.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child))
            }
            // Never intercepts, so the list keeps receiving events for scrolling.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

    companion object
}
