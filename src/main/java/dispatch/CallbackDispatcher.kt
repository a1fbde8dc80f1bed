/*
 * Adapts one object to many callback interfaces. Each secondary constructor pairs a target with a
 * kind number, and each callback method casts target back to the type that kind implies before
 * doing that target's work. accept handles RxJava values for LiveData, counters, subjects and
 * error reporting. onResult turns API responses into screen updates, navigation, paged sessions
 * and view-model posts, and onBusinessSelected opens the business screen from map or list search.
 * Response branches usually turn the result back into JSON text, decode it with Gson, JsonDecoder
 * or JSONObject, and log parse errors through ErrorLogger instead of rethrowing.
 */
package dispatch

import app.account.DispatchRunnable
import app.account.StateProvinceListType
import activities.BaseActivity
import accountui.ItemClickHandler
import accountui.StateListAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ResponseHandler
import app.ui.appointments.AppointmentsFragment
import com.google.android.material.tabs.TabLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import app.scheduling.classes.ClassesFragment
import app.scheduling.classes.DateScrollListener
import app.scheduling.classes.RecordScrollListener
import app.scheduling.classes.BackupClassSessionPagingListener
import app.scheduling.classes.ClassSessionPagingListener
import com.app.schedulicity.R
import com.app.peldevik.model.account.StateProvinceModel
import com.app.peldevik.model.metadata.MetadataModel
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.peldevik.model.smart_search.ExploreLocationModel
import com.app.peldevik.model.smart_search.SearchSuggestionModel
import com.app.schedulicity.model.special_offers.SpecialOfferModel
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity
import com.app.schedulicity.ui.activity.account.ProfileActivity
import com.app.schedulicity.ui.activity.account.ProfileImageActivity
import com.app.schedulicity.ui.activity.account.StateProvinceActivity
import com.app.schedulicity.ui.activity.extras.ExtrasActivity
import com.app.schedulicity.ui.activity.login.LoginActivity
import com.app.schedulicity.ui.activity.login.RegisterActivity
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.app.schedulicity.ui.controls.DebouncedSearchControl
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.microsoft.signalr.Action
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.signalr.HubConnection
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import app.norm.support.AppPreferences
import app.norm.support.LastLocationProvider
import app.norm.support.MetadataSyncLauncher
import app.norm.support.ProfileLoader
import app.norm.support.SchedulingHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.explore.MapSearchFragment
import app.explore.SearchResultsFragment
import app.favorites.FavoritesRebookContainerFragment
import io.reactivex.functions.Consumer
import app.peldevik.callbacks.ContextTask
import app.peldevik.callbacks.JsonDecoder
import helpers.LocationDispatcher
import app.peldevik.callbacks.DeferredAction
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnCompleteListener
import app.dispatch.BusinessListAdapter
import app.dispatch.BusinessGridAdapter
import calendar.CalendarAdapter
import logging.Logger
import app.model.ContentCardModel
import app.intent.BundleExtrasLauncher1
import app.injection.SpecialOffersDialogListener
import org.json.JSONObject
import io.reactivex.subjects.CompletableSubject
import app.core.repository.TelemetryRepository
import resource.Resource
import org.reactivestreams.Subscription
import app.prefs.AppSession
import app.prefs.ErrorLogger
import app.utils.toJson
import viewmodel.ContentCardComparator
import viewmodel.ContentCardListType
import viewmodel.ContentCardsViewModel
import app.viewmodel.coroutines.ExploreLocationListType
import viewmodel.LocationSearchViewModel
import viewmodel.ResultViewModel
import app.scheduling.OnlineWaiverLayoutListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import androidx.recyclerview.widget.DividerItemDecoration
import loading.LoadingDialogManager

/**
 * kind picks the when branch and target is the object that branch casts to. Both are fixed at
 * construction, and the private primary constructor leaves only the typed constructors below to
 * set them, so each kind number always arrives with a target of its matching type.
 */
class CallbackDispatcher private constructor(val kind: Int, val target: Any) :
    OnDateSelectedListener, ResponseHandler,
    TabLayoutMediator.TabConfigurationStrategy, OnCompleteListener<Boolean>, BusinessListAdapter.OnItemClickListener,
    BusinessGridAdapter.OnItemClickListener, OnFailureListener, Consumer<Any?> {

    /**
     * These kind numbers are the keys of the when branches in accept, onResult and
     * onBusinessSelected. A new constructor needs a new number and a matching branch in each
     * callback it is used with.
     */
    constructor(target: CalendarAdapter) : this(0, target)
    constructor(target: ChangePasswordActivity) : this(1, target)
    constructor(target: ProfileActivity) : this(2, target)
    constructor(target: ProfileImageActivity) : this(3, target)
    constructor(target: StateProvinceActivity) : this(4, target)
    constructor(target: ExtrasActivity) : this(5, target)
    constructor(target: ValidateEmailActivity) : this(6, target)
    constructor(target: SpecialOffersActivity) : this(7, target)
    /**
     * Used as the OnCompleteListener for a Boolean task; onComplete passes its result to this
     * activity.
     */
    constructor(target: NormAddEditCardActivity) : this(8, target)
    constructor(target: OnlineWaiverActivity) : this(9, target)
    /**
     * onResult drops failures for this kind and passes a successful result on without decoding it.
     */
    constructor(target: SchedulingActivity) : this(10, target)
    constructor(target: DebouncedSearchControl) : this(11, target)
    /**
     * Used as the TabLayoutMediator strategy; onConfigureTab reads tab titles from this fragment.
     */
    constructor(target: AppointmentsFragment) : this(12, target)
    constructor(target: FavoritesRebookContainerFragment) : this(13, target)
    constructor(target: ClassSessionPagingListener) : this(14, target)
    constructor(target: BackupClassSessionPagingListener) : this(15, target)
    constructor(target: DateScrollListener) : this(16, target)
    constructor(target: RecordScrollListener) : this(17, target)
    constructor(target: MapSearchFragment) : this(18, target)
    constructor(target: SearchResultsFragment) : this(19, target)
    /**
     * Used as the OnFailureListener of a location task; onFailure still hands this listener a
     * location after logging.
     */
    constructor(target: LastLocationProvider.LocationListener) : this(20, target)
    constructor(target: ProfileLoader) : this(21, target)
    constructor(target: ContentCardsViewModel) : this(22, target)
    constructor(target: ResultViewModel) : this(23, target)
    constructor(target: LocationSearchViewModel) : this(24, target)
    /**
     * accept with kind 25 passes the received Throwable to this subject as its terminal error.
     */
    constructor(target: CompletableSubject) : this(25, target)
    /**
     * accept with kind 26 ignores the value and only increments this counter.
     */
    constructor(target: AtomicInteger) : this(26, target)
    /**
     * invoke runs this action with no arguments, dropping any varargs the caller passes.
     */
    constructor(target: Action) : this(27, target)
    /**
     * accept with kind 28 expects a List and publishes it as a Resource.
     */
    constructor(target: MutableLiveData<*>) : this(28, target)
    /**
     * Kind 29 has no branch of its own in accept and is handled by the else branch, which reports
     * the value as a Throwable.
     */
    constructor(target: TelemetryRepository) : this(29, target)

    /**
     * Kinds 28, 26 and 25 have their own branches. Every other kind, including 29, treats the
     * value as a Throwable to report.
     */
    override fun accept(value: Any?) {
        when (kind) {
            28 -> {
                // Unchecked cast: the LiveData must hold Resource values, and value must be a List
                // or the next cast throws ClassCastException.
                val liveData = target as MutableLiveData<Any?>
                val list = value as List<*>
                // Loading(false) is set before Success, so observers see loading end and then
                // receive the data. Assigning value directly, unlike postValue, must happen on the
                // main thread.
                liveData.value = Resource.Loading(false)
                liveData.value = Resource.Success<Any?>(list)
            }

            // A stream's subscriber count goes up on each subscription; a failed start reaches
            // its subject as the error.
            26 -> (target as AtomicInteger).incrementAndGet()
            // A null value makes the !! throw NullPointerException, so the subject is then not
            // terminated.
            25 -> (target as CompletableSubject).onError((value as Throwable?)!!)
            else -> {
                val telemetryRepository = target as TelemetryRepository
                val e1 = value as Throwable
                // The value is reported to Crashlytics first and then to the app log. A value that
                // is not a Throwable fails the cast above before either call runs.
                FirebaseCrashlytics.getInstance().recordException(e1)
                Logger.error(e1)
            }
        }
    }

    /**
     * A failed location lookup is logged, reported and still answered: the listener receives
     * whatever LastLocationProvider.getLastLocation returns, so the failure ends in one delivery,
     * not none.
     */
    override fun onFailure(e1: Exception) {
        val locationListener = target as LastLocationProvider.LocationListener
        Logger.error(e1)
        FirebaseCrashlytics.getInstance().recordException(e1)
        // The nullable type allows no location at all, and deliverLocation receives it as it is.
        val location: Location? = LastLocationProvider.getLastLocation()

        (locationListener as LocationDispatcher).deliverLocation(location)
    }

    // SignalR's ActionBase is package-private in the real library, so this stays a plain method.
    fun invoke(vararg os: Any?) {
        (target as Action).invoke()
    }

    /**
     * Kind 12: each appointments tab is titled from the fragment's tab adapter.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val appointmentsFragment = target as AppointmentsFragment
        // position indexes titles directly, so titles needs an entry for every tab the mediator
        // creates, or this throws IndexOutOfBoundsException.
        tab.text = appointmentsFragment.tabAdapter.titles[position]
    }

    /**
     * The Boolean task result is the only input to NormAddEditCardActivity.setGooglePayVisible.
     * Failures change nothing and are only logged.
     */
    override fun onComplete(task: Task<Boolean>) {
        val normAddEditCardActivity = target as NormAddEditCardActivity
        try {
            // getResult(ApiException) rethrows an ApiException failure as it is and wraps other
            // failures in a RuntimeExecutionException. Both reach the catch below.
            val bool = task.getResult(ApiException::class.java)
            // A null result leaves the current visibility as it was.
            if (bool != null) {
                NormAddEditCardActivity.setGooglePayVisible(normAddEditCardActivity, bool)
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1, e1)
        }
    }

    /**
     * Only selection events (selected true) are handled; deselection is ignored. Every calendar view
     * needs an Int tag, because it becomes selectedPosition.
     */
    override fun onDateSelected(view: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        val calendarAdapter = target as CalendarAdapter
        if (selected) {
            // Only one calendar keeps a selection at a time
            for (view1 in calendarAdapter.calendarViews) {
                // Reference comparison: the calendar that fired keeps its selection, and every
                // other calendar in the adapter is cleared.
                if (view1 != view) {
                    view1.clearSelection()
                }
            }
            calendarAdapter.selectedDate = date
            // If the tag is missing or is not an Int, this cast throws after the other calendars
            // were already cleared and selectedDate was already set.
            calendarAdapter.selectedPosition = view.tag as Int
            // The listener is called last, so it already sees the new selectedDate and
            // selectedPosition on the adapter.
            calendarAdapter.dateListener.onDateSelected(date)
        }
    }

    /**
     * result is the response body on success and the error payload on failure;
     * kinds 10, 14 and 15 ignore failures silently.
     */
    override fun onResult(result: Any?, success: Boolean) {
        // Kinds 23 and 22 and the default branch delegate to private helpers, and the other kinds
        // are handled inline. Any kind that has no branch here, 24 included, ends up in
        // convertLocations.
        when (kind) {
            // Kind 23 posts both outcomes unchanged, as a Pair of the success flag and the
            // payload.
            23 -> postPair(result, success)
            22 -> processBusinessList(result, success)
            21 -> {
                val profileLoader = target as ProfileLoader
                // When the request fails, the profile listener gets no call at all from this
                // branch.
                if (success) {
                    try {
                        // A null result makes the !! throw, and the catch below reports it as a
                        // failed load with (false, null, null).
                        val s = result!!.toJson()
                        profileLoader.profile = Gson().fromJson(s, ClientProfileModel::class.java)
                        // The profile is stored on the shared SchedulingHelper before any listener
                        // call, so code the listener runs finds it already set.
                        SchedulingHelper.getInstance().setClientProfile(profileLoader.profile)
                        val model = SchedulingHelper.getInstance().getBusinessInfo()
                        val availability: BusinessInfoModel.OnlineAvailability? =
                            model?.getOnlineAvailability()
                        // With no payment type chosen, only the promotion offer is decided.
                        // Example: not RenteNia, deals disabled and fill-my-book enabled gives
                        // (true, "promotions", profile). If availability is null, the call is
                        // (true, null, profile).
                        if (SchedulingHelper.getInstance().getPaymentType() == null) {
                            if (!SchedulingHelper.getInstance().isRenteNia() &&
                                availability != null && (availability.isDealsEnabled() || availability.isFillMyBookEnabled())
                            ) {
                                profileLoader.listener.onProfileLoaded(true, "promotions", profileLoader.profile)
                            } else {
                                profileLoader.listener.onProfileLoaded(true, null, profileLoader.profile)
                            }
                        } else {
                            // With a payment type chosen, promotions are needed only when the
                            // profile is complete, sessions are pending and the helper is not
                            // RenteNia. The two checks below then cancel that if a promotion or
                            // deal was already picked.
                            var promotionNecessary = profileLoader.isProfileComplete() &&
                                    profileLoader.hasPendingSessions() &&
                                    !SchedulingHelper.getInstance().isRenteNia()

                            // If fill_my_book promotion has been selected already, no need to goto promotion
                            if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                                promotionNecessary = false
                            }

                            // If deal has been selected already, no need to goto promotion
                            if (SchedulingHelper.getInstance().getDeal() != null) {
                                promotionNecessary = false
                            }

                            if (promotionNecessary) {
                                // Do have promotions to offer?
                                if (availability != null && (availability.isDealsEnabled() || availability.isFillMyBookEnabled())) {
                                    // Skip promotions if wait listing
                                    if (SchedulingHelper.getInstance().isWaitlist()) {
                                        profileLoader.listener.onProfileLoaded(true, null, profileLoader.profile)
                                    } else {
                                        profileLoader.listener.onProfileLoaded(true, "promotions", profileLoader.profile)
                                    }
                                } else {
                                    // No promotions available - no need to show promotion screen
                                    profileLoader.listener.onProfileLoaded(true, null, profileLoader.profile)
                                }
                            } else {
                                // Reached when no promotion is needed, and the load is reported as
                                // false with no profile. Example: complete profile, no pending
                                // sessions, nothing picked, not RenteNia, deals enabled gives
                                // (false, "promotions", null).
                                if (SchedulingHelper.getInstance()
                                        .getFillMyBookPromotion() == null && !SchedulingHelper.getInstance()
                                        .isRenteNia()
                                ) {
                                    if (availability != null && (availability.isDealsEnabled() || availability.isFillMyBookEnabled())) {
                                        profileLoader.listener.onProfileLoaded(false, "promotions", null)
                                    } else {
                                        profileLoader.listener.onProfileLoaded(false, null, null)
                                    }
                                } else {
                                    profileLoader.listener.onProfileLoaded(false, null, null)
                                }
                            }
                        }
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                        // Any parse or helper exception still produces exactly one listener call,
                        // so the caller is not left without an answer.
                        profileLoader.listener.onProfileLoaded(false, null, null)
                    }
                }
            }

            // Kinds 16 and 17 append the page's raw JSON text to the owning ClassesFragment and
            // show the server error on failure. Kinds 14 and 15 append the same way but drop
            // failures silently.
            16 -> {
                val dateScrollListener = target as DateScrollListener
                // On failure the activity cast is null-safe: a fragment with no activity drops the
                // error. A host that is not a BaseActivity makes the cast throw.
                if (success) {
                    try {
                        val s = result!!.toJson()
                        ClassesFragment.appendSessions(dateScrollListener.fragment, s)
                    } catch (e1: Exception) {
                        // A page that fails to append is only logged, and the fragment keeps the
                        // sessions it already had.
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    (dateScrollListener.fragment.activity as BaseActivity?)?.showErrorFromResponse(
                        result
                    )
                }
            }

            17 -> {
                // Handled the same way as kind 16, but for the record-based scroll listener.
                val recordScrollListener = target as RecordScrollListener
                if (success) {
                    try {
                        val s = result!!.toJson()
                        ClassesFragment.appendSessions(recordScrollListener.fragment, s)
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    (recordScrollListener.fragment.activity as BaseActivity?)?.showErrorFromResponse(
                        result
                    )
                }
            }

            10 -> {
                val activity = target as SchedulingActivity
                // The result is passed on without a null check or decoding; what it must contain
                // is left to onWorkshopSessionsLoaded.
                if (success) activity.onWorkshopSessionsLoaded(result)
            }

            14 -> {
                val classSessionPagingListener = target as ClassSessionPagingListener
                // if (success) try { } catch: a failed page makes no call on the fragment at all.
                if (success) try {
                    val s = result!!.toJson()
                    ClassesFragment.appendSessions(classSessionPagingListener.fragment, s)
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                }
            }

            15 -> {
                val backupClassSessionPagingListener = target as BackupClassSessionPagingListener
                // Same silent handling as kind 14, for the backup paging listener.
                if (success) try {
                    val s = result!!.toJson()
                    ClassesFragment.appendSessions(backupClassSessionPagingListener.fragment, s)
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                }
            }

            6 -> {
                val validateEmailActivity = target as ValidateEmailActivity
                // The loading dialog is hidden before the outcome is checked, so it closes on both
                // success and failure.
                LoadingDialogManager.getInstance().hide()
                // In this if-try-else form the final else belongs to if (success), not to the try.
                // Failures show the server error, and parse errors are only logged.
                if (success) try {
                    // Parsed from result.toString(), unlike the other branches, which call toJson.
                    // A missing IsInvalidEmail or Exists key throws JSONException, and no screen
                    // opens.
                    val obj = JSONObject(result.toString())
                    if (obj.getBoolean("IsInvalidEmail")) {
                        validateEmailActivity.showMessage(
                            validateEmailActivity.resources.getString(R.string.valid_address),
                            BaseActivity.MessageType.WARNING
                        )
                    } else {
                        val exists = obj.getBoolean("Exists")
                        // With validateAgain, both outcomes go through the mRootCoordinator
                        // ...ForResult methods with a Bundle of carried-over flags. Otherwise
                        // RegisterActivity or LoginActivity is started directly and the
                        // navigator's activity is finished.
                        if (validateEmailActivity.intent.getBooleanExtra("validateAgain", false)) {
                            val extras = Bundle()
                            if (!exists) {
                                // open registration when email doesn't exist
                                extras.putBoolean("registerAgain", true)
                                // Each booking flag is copied only when it is true, so a false
                                // flag leaves the key absent rather than stored as false.
                                if (validateEmailActivity.intent.getBooleanExtra("booking", false)) extras.putBoolean(
                                    "booking",
                                    true
                                )
                                if (validateEmailActivity.intent.getBooleanExtra("class_booking", false)) extras.putBoolean(
                                    "class_booking",
                                    true
                                )
                                if (validateEmailActivity.intent.getBooleanExtra("group_class_booking", false)) extras.putBoolean(
                                    "group_class_booking",
                                    true
                                )
                                if (validateEmailActivity.intent.getBooleanExtra("workshop_booking", false)) extras.putBoolean(
                                    "workshop_booking",
                                    true
                                )
                                if (validateEmailActivity.intent.getBooleanExtra("join_wait_list", false)) extras.putBoolean(
                                    "join_wait_list",
                                    true
                                )
                                extras.putString(
                                    "email",
                                    validateEmailActivity.emailEditText.text.toString()
                                )
                                if (validateEmailActivity.intent.hasExtra("tab")) extras.putString(
                                    "tab",
                                    validateEmailActivity.intent.getStringExtra("tab")
                                )
                                validateEmailActivity.mRootCoordinator.openRegisterForResult(extras)
                            } else {
                                // open login when email exists
                                extras.putBoolean("loginAgain", true)
                                extras.putString(
                                    "email",
                                    validateEmailActivity.emailEditText.text.toString()
                                )
                                // The login path carries tab and fromUI but no booking flags,
                                // while the register path above carries the booking flags but not
                                // fromUI.
                                if (validateEmailActivity.intent.hasExtra("tab")) extras.putString(
                                    "tab",
                                    validateEmailActivity.intent.getStringExtra("tab")
                                )
                                if (validateEmailActivity.intent.hasExtra("fromUI")) extras.putString(
                                    "fromUI",
                                    validateEmailActivity.intent.getStringExtra("fromUI")
                                )
                                validateEmailActivity.mRootCoordinator.openLoginForResult(extras)
                            }
                        } else {
                            if (!exists) {
                                val intent = Intent(validateEmailActivity, RegisterActivity::class.java)
                                intent.putExtra("email", validateEmailActivity.emailEditText.text.toString())
                                if (validateEmailActivity.intent.hasExtra("tab")) intent.putExtra(
                                    "tab",
                                    validateEmailActivity.intent.getStringExtra("tab")
                                )
                                // hasExtra tests only that the key exists, so a workshop_booking
                                // extra set to false still takes the for-result path.
                                // intent.extras holds at least email at this point, so the !! does
                                // not throw.
                                if (validateEmailActivity.intent.hasExtra("workshop_booking")) {
                                    validateEmailActivity.mRootCoordinator.openRegisterForResult(intent.extras!!)
                                } else {
                                    val navigator = validateEmailActivity.mRootCoordinator.navigator
                                    // The next screen starts first, then the slide, then finish,
                                    // so the navigator's activity does not stay behind the new
                                    // one.
                                    navigator.activity.startActivity(intent)
                                    navigator.slideInFromRight()
                                    navigator.activity.finish()
                                }
                            } else {
                                val intent = Intent(validateEmailActivity, LoginActivity::class.java)
                                intent.putExtra("email", validateEmailActivity.emailEditText.text.toString())
                                if (validateEmailActivity.intent.hasExtra("tab")) intent.putExtra(
                                    "tab",
                                    validateEmailActivity.intent.getStringExtra("tab")
                                )
                                // Only the login intent receives fromUI; the direct register
                                // intent above carries email and tab only.
                                if (validateEmailActivity.intent.hasExtra("fromUI")) intent.putExtra(
                                    "fromUI",
                                    validateEmailActivity.intent.getStringExtra("fromUI")
                                )
                                val navigator = validateEmailActivity.mRootCoordinator.navigator
                                navigator.activity.startActivity(intent)
                                navigator.slideInFromRight()
                                navigator.activity.finish()
                            }
                        }
                    }
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                } else validateEmailActivity.showErrorFromResponse(result)
            }

            7 -> {
                val specialOffersActivity = target as SpecialOffersActivity
                // The dialog is hidden first, then success decides between building the offers UI
                // and showing the server error, through the same if-try-else form as kind 6.
                LoadingDialogManager.getInstance().hide()
                if (success) try {
                    val s = result!!.toJson()
                    // The decoded model replaces mSpecialOffers before buildOfferList and the
                    // industry loop below read it.
                    specialOffersActivity.mSpecialOffers = Gson().fromJson(s, SpecialOfferModel::class.java)
                    specialOffersActivity.buildOfferList()

                    // Building stuff to pass to the ArrayAdapter
                    val stringList: MutableList<String> = LinkedList()
                    // Entry 0 is the all-industries label, so list position i above 0 shows
                    // industry i - 1. Example: position 2 holds the second industry's
                    // shortDescription.
                    stringList.add(specialOffersActivity.getResources().getString(R.string.all_industries))
                    for (model in specialOffersActivity.mSpecialOffers.getIndustries()) stringList.add(model.shortDescription)
                    val adapter = ArrayAdapter(
                        specialOffersActivity, R.layout.layout_specialoffers_spinner_cell, stringList
                    )
                    val builder = AlertDialog.Builder(specialOffersActivity)
                    // The dialog is only configured here and not shown; the builder is handed to
                    // the click handler installed below.
                    builder.setAdapter(adapter, SpecialOffersDialogListener(specialOffersActivity, adapter))

                    // The filter bar, not the offers' list, opens the industries dialog.
                    specialOffersActivity.filterLayout.setOnClickListener(
                        ItemClickHandler(specialOffersActivity, builder)
                    )
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                } else specialOffersActivity.showErrorFromResponse(result)
            }

            9 -> {
                val onlineWaiverActivity = target as OnlineWaiverActivity
                LoadingDialogManager.getInstance().hide()
                if (success) {
                    // A null result throws here, outside the try, so only JSON errors are caught
                    // below.
                    val s = result!!.toJson()
                    try {
                        val obj = JSONObject(s)
                        // Waiver is a required key. When it is missing, the catch logs the error
                        // and the text and acknowledge button keep their state.
                        onlineWaiverActivity.waiverUrl = obj.getString("Waiver")
                        (onlineWaiverActivity.findViewById<View>(R.id.textView) as TextView).setText(onlineWaiverActivity.waiverUrl)
                        // There are three cases: read-only hides the acknowledge button, already
                        // acknowledged enables it at once, and a first view waits for the scroll
                        // content to lay out.
                        if (onlineWaiverActivity.intent.getBooleanExtra(
                                "INTENT_EXTRA_READ_ONLY",
                                false
                            )
                        ) {
                            onlineWaiverActivity.acknowledgeButton.visibility = View.GONE
                        } else if (onlineWaiverActivity.intent.getBooleanExtra(
                                "INTENT_EXTRA_ALREADY_ACKNOWLEDGED",
                                false
                            )
                        ) onlineWaiverActivity.enableAcknowledge() else {
                            //Displayed the waiver form for the first time
                            val child = onlineWaiverActivity.scrollView.getChildAt(0)
                            // If the scroll view has no child or no observer, no listener is added
                            // and acknowledgement keeps its current state.
                            if (child != null) {
                                val observer = child.viewTreeObserver
                                if (observer != null) {
                                    observer.addOnGlobalLayoutListener(
                                        OnlineWaiverLayoutListener(onlineWaiverActivity, child)
                                    )
                                    // requestLayout asks for a fresh layout pass, so the
                                    // just-added global layout listener gets a callback.
                                    child.requestLayout()
                                }
                            }
                        }
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else onlineWaiverActivity.showErrorFromResponse(result)
            }

            4 -> {
                val stateProvinceActivity = target as StateProvinceActivity
                LoadingDialogManager.getInstance().hide()
                if (success) {
                    try {
                        val s = result!!.toJson()
                        // Decoding takes two steps: the text becomes a JsonElement tree, which is
                        // then read as the list type that StateProvinceListType supplies.
                        val genericError = Gson().fromJson(s, JsonElement::class.java)
                        val t: Type = StateProvinceListType(stateProvinceActivity).type
                        stateProvinceActivity.stateProvinces =
                            Gson().fromJson<Any>(genericError, t) as MutableList<StateProvinceModel>
                        // Only rows whose ID equals selectedStateId are marked, and every other
                        // row is explicitly unmarked. When no row matches, none is selected.
                        for (model in stateProvinceActivity.stateProvinces) model.setSelected(model.getStateProvinceID() == stateProvinceActivity.selectedStateId)
                        val adapter = StateListAdapter(stateProvinceActivity.stateProvinces, stateProvinceActivity)
                        val llm = LinearLayoutManager(stateProvinceActivity.applicationContext)
                        stateProvinceActivity.stateListView.setLayoutManager(llm)
                        stateProvinceActivity.stateListView.setItemAnimator(DefaultItemAnimator())
                        // Orientation 1 is DividerItemDecoration.VERTICAL, and index -1 appends
                        // the divider after any existing decorations.
                        stateProvinceActivity.stateListView.addItemDecoration(
                            DividerItemDecoration(stateProvinceActivity, 1), -1
                        )
                        stateProvinceActivity.stateListView.setAdapter(adapter)
                        val listener = StickyRecyclerHeadersDecoration(adapter)
                        // Index 1 places the sticky header decoration after the divider added
                        // above.
                        stateProvinceActivity.stateListView.addItemDecoration(listener, 1)
                        adapter.notifyDataSetChanged()
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else stateProvinceActivity.showErrorFromResponse(result)
            }

            3 -> {
                val profileImageActivity = target as ProfileImageActivity
                LoadingDialogManager.getInstance().hide()
                if (success) {
                    try {
                        // The success message is shown before parsing. If a field is then missing,
                        // the message stays up but the activity is not finished.
                        profileImageActivity.showMessage(
                            profileImageActivity.resources.getString(R.string.photo_saved),
                            BaseActivity.MessageType.SUCCESS
                        )
                        val responseStr: String? = result!!.toJson()
                        val obj = JSONObject(responseStr)
                        val model = BusinessImageModel(
                            obj.getInt("ID"), obj.getString("FileName"),
                            obj.getString("Path"), obj.getBoolean("IsDefault")
                        )
                        // commit writes to disk synchronously. The stored path is Path and
                        // FileName joined with no separator added.
                        AppPreferences.getInstance().preferences.edit()
                            .putString("imagePath", model.path + model.fileName).commit()
                        // photoMode 1 returns the new image model to the caller. Otherwise a
                        // register flow returns result code 101, and any other flow starts
                        // MainActivity carrying tab.
                        if (profileImageActivity.photoMode == 1) {
                            val dataIntent = Intent()
                            dataIntent.putExtra("new_profile_picture_key", model)
                            profileImageActivity.setResult(ProfileImageActivity.RESULT_CODE_PROFILE_IMAGE, dataIntent)
                        } else {
                            if (profileImageActivity.intent.getBooleanExtra("fromRegister", false)) profileImageActivity.setResult(
                                101
                            ) else {
                                val myIntent = Intent(profileImageActivity, MainActivity::class.java)
                                if (profileImageActivity.intent.hasExtra("tab")) myIntent.putExtra(
                                    "tab",
                                    profileImageActivity.intent.getStringExtra("tab")
                                )
                                profileImageActivity.startActivity(myIntent)
                            }
                        }
                        // Once parsing succeeds, every branch above ends by finishing with the
                        // slide-out-right transition.
                        profileImageActivity.finish()
                        profileImageActivity.overridePendingTransition(
                            R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_right
                        )
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    profileImageActivity.showErrorFromResponse(result)
                }
            }

            2 -> {
                val profileActivity = target as ProfileActivity
                LoadingDialogManager.getInstance().hide()
                if (success) {
                    try {
                        val json = result!!.toJson()
                        AppSession.setProfile(json)
                        profileActivity.showMessage(
                            profileActivity.resources.getString(R.string.profile_save_success),
                            BaseActivity.MessageType.SUCCESS
                        )
                        // The success message stays alone on screen for 1500 ms before
                        // DeferredAction runs on the main thread with the saved JSON.
                        val h = Handler(Looper.getMainLooper())
                        h.postDelayed(DeferredAction(profileActivity, json), 1500)
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    try {
                        // On failure the result must be a JSON string with a Message key. Anything
                        // else is only logged, and no error message appears.
                        val str: String? = result as String?
                        val obj = JSONObject(str)
                        var errorString: String? = ""
                        val errorMessageCode = obj.getString("Message")
                        // Example: Message Exception_EmailAlreadyInUse with an empty email field
                        // shows provide_valid_email instead of email_in_use. Any other code shows
                        // failed_to_save_user.
                        if ("Exception_EmailAlreadyInUse" == errorMessageCode) {
                            errorString = profileActivity.getString(R.string.email_in_use)
                            if (profileActivity.emailEditText.text.toString().isEmpty()) {
                                errorString = profileActivity.getString(R.string.provide_valid_email)
                            }
                        } else errorString = profileActivity.getString(R.string.failed_to_save_user)
                        profileActivity.showMessage(
                            errorString,
                            BaseActivity.MessageType.ERROR
                        )
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                }
            }

            1 -> {
                val changePasswordActivity = target as ChangePasswordActivity
                LoadingDialogManager.getInstance().hide()
                if (success) {
                    try {
                        changePasswordActivity.showMessage(
                            changePasswordActivity.resources.getString(R.string.password_changed),
                            BaseActivity.MessageType.SUCCESS
                        )
                        // DispatchRunnable runs 1500 ms later on the main looper, leaving the
                        // success message visible for that time.
                        val h = Handler(Looper.getMainLooper())
                        h.postDelayed(DispatchRunnable(changePasswordActivity), 1500)
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    // Every failure is shown as a wrong old password, whatever the response says,
                    // and that field is flagged with the warning icon.
                    changePasswordActivity.showMessage(
                        changePasswordActivity.resources.getString(R.string.invalid_old_password),
                        BaseActivity.MessageType.WARNING
                    )
                    changePasswordActivity.applyCompoundDrawables(
                        changePasswordActivity.oldPasswordEditText, changePasswordActivity.warningIcon, true
                    )
                }
            }

            else -> convertLocations(result, success)
        }
    }

    /**
     * Kind 18 handles map selections, and every other kind is treated as a search results list.
     * Both put the business under "info" and open SchedulingActivity through the activity's result
     * contract, except that linked accounts from the list open a location listing instead.
     */
    fun onBusinessSelected(view: View, position: Int, model: BusinessModel) {
        when (kind) {
            18 -> {
                val mapSearchFragment = target as MapSearchFragment
                val context: Context? = mapSearchFragment.context
                // Telemetry is skipped when the fragment has no context, but navigation below
                // still runs.
                if (context != null) {
                    mapSearchFragment.trackEvent(
                        context, mapSearchFragment.pageName,
                        mapSearchFragment.getString(R.string.telemetry_action_search_map_select_business)
                    )
                }
                val extras = Bundle()
                extras.putSerializable("info", model)
                // The host activity must be a MainActivity, or this cast throws before anything
                // opens.
                val navigator = (mapSearchFragment.activity as MainActivity).mRootCoordinator.navigator
                val activity = navigator.activity
                val resultContract = activity.resultContract
                val extrasAction = BundleExtrasLauncher1(extras)
                val intent = Intent(activity, SchedulingActivity::class.java)
                extrasAction.invoke(intent)
                resultContract.launch(intent, null)
                navigator.slideInFromRight()
            }

            else -> {
                val searchResultsFragment = target as SearchResultsFragment
                val mainActivity = searchResultsFragment.getMainActivity()
                // Without a MainActivity nothing happens at all, neither telemetry nor navigation.
                if (mainActivity != null) {
                    val metadataSync: MetadataSyncLauncher = MetadataSyncLauncher
                    // A new thread runs ContextTask for every selection, before telemetry and
                    // navigation, and nothing here waits for it.
                    Thread(ContextTask(mainActivity, 2)).start()

                    val context: Context? = searchResultsFragment.context
                    if (context != null) {
                        searchResultsFragment.trackEvent(
                            context, searchResultsFragment.pageName,
                            searchResultsFragment.getString(R.string.telemetry_action_search_results_select_business)
                        )
                    }

                    val extras = Bundle()
                    extras.putSerializable("info", model)
                    // The metadata sync flag follows hasLinkedAccount: true before opening the
                    // location listing, false before opening the scheduling screen as the map path
                    // does.
                    if (model.hasLinkedAccount()) {
                        metadataSync.syncMetadataInBackground(mainActivity, MetadataModel(true))
                        mainActivity.mRootCoordinator.openBusinessLocationListing(extras)
                    } else {
                        metadataSync.syncMetadataInBackground(mainActivity, MetadataModel(false))
                        val navigator = mainActivity.mRootCoordinator.navigator
                        val activity = navigator.activity
                        val resultContract = activity.resultContract
                        val extrasAction = BundleExtrasLauncher1(extras)
                        val intent = Intent(activity, SchedulingActivity::class.java)
                        extrasAction.invoke(intent)
                        resultContract.launch(intent, null)
                        navigator.slideInFromRight()
                    }
                }
            }
        }
    }

    /**
     * Drops the first travelnetwork card, removes the first sweetdeal card while flagging
     * hasSweetDeal, and posts up to 12 cards as topCards. otherCards gets the whole remaining list
     * sorted only when more than 12 cards remain, and an empty list otherwise. Example: 15 cards
     * with one sweetdeal leave 14, top holds the first 12, and otherCards holds all 14 sorted.
     * With 10 cards, otherCards is empty.
     */
    private fun processBusinessList(result: Any?, success: Boolean) {
        val contentCardsViewModel = target as ContentCardsViewModel
        if (success) {
            val models = JsonDecoder.fromJson(
                result!!.toJson(), ContentCardListType(contentCardsViewModel).type
            ) as MutableList<ContentCardModel?>
            // Removing inside the for loop works only because break follows at once; going on
            // iterating would throw ConcurrentModificationException. A null card makes the !!
            // throw.
            for (model in models) if (model!!.graphicsIdentifier.equals("travelnetwork")) {
                models.remove(model)
                break
            }
            val iterator: Iterator<ContentCardModel?> = models.iterator()
            // Exactly one hasSweetDeal value is posted: true when a sweetdeal card is found and
            // removed, or false when the end is reached without one.
            while (true) {
                if (!iterator.hasNext()) {
                    contentCardsViewModel.hasSweetDeal.postValue(false)
                    break
                }
                val model: ContentCardModel = iterator.next()!!
                if (model.graphicsIdentifier.equals("sweetdeal")) {
                    contentCardsViewModel.hasSweetDeal.postValue(true)
                    models.remove(model)
                    break
                }
            }
            val list: MutableList<ContentCardModel> = ArrayList()
            run {
                var i = 0
                // Copies at most 12 cards in their current order, before any sorting, so the top
                // cards keep the response order.
                while (i < 12 && i < models.size) {
                    list.add(models[i]!!)
                    ++i
                }
            }
            // All values go out through postValue, so this path can run off the main thread.
            contentCardsViewModel.topCards.postValue(list as List<ContentCardModel?>?)
            // Sorting happens in place, after topCards was built from the unsorted order, so the
            // top cards' order is not changed.
            if (models.size > list.size) Collections.sort(
                models,
                ContentCardComparator(contentCardsViewModel)
            ) else models.clear()
            contentCardsViewModel.otherCards.postValue(models as List<ContentCardModel?>?)
        } else contentCardsViewModel.error.postValue(result)
    }

    /**
     * The observer receives both outcomes as (success, result) with the payload left unparsed.
     */
    private fun postPair(result: Any?, success: Boolean) {
        (target as ResultViewModel).result.postValue(
            Pair(success, result)
        )
    }

    /**
     * On success each ExploreLocationModel becomes one SearchSuggestionModel, in the same order.
     * On failure the raw result is passed through, and either way a (success, payload) Pair is
     * posted.
     */
    private fun convertLocations(result: Any?, success: Boolean) {
        val locationSearchViewModel = target as LocationSearchViewModel
        var callbackResult: Any? = result
        if (success) {
            val locations = JsonDecoder.fromJson(
                result!!.toJson(),
                ExploreLocationListType(locationSearchViewModel).type
            ) as List<ExploreLocationModel>?
            val suggestions: MutableList<SearchSuggestionModel> = ArrayList()
            // A null decode makes this !! throw, and nothing here catches it. An empty array gives
            // an empty suggestion list.
            for (model in locations!!) {
                val suggestion = SearchSuggestionModel()
                suggestion.setLocation(model)
                suggestions.add(suggestion)
            }
            callbackResult = suggestions
        }
        locationSearchViewModel.suggestions.postValue(
            Pair(success, callbackResult)
        )
    }
}
