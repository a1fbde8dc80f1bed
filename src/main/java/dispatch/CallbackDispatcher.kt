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
 * One class serves many callback interfaces. The constructor overload fixes kind, and each
 * callback casts target to the type that goes with its kind. A callback on an instance built for
 * another kind throws ClassCastException. onFailure, onComplete, onDateSelected and invoke each
 * cast to a single fixed type, whatever the kind.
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
    constructor(b1: CalendarAdapter) : this(0, b1)
    constructor(b1: ChangePasswordActivity) : this(1, b1)
    constructor(b1: ProfileActivity) : this(2, b1)
    constructor(b1: ProfileImageActivity) : this(3, b1)
    constructor(b1: StateProvinceActivity) : this(4, b1)
    constructor(b1: ExtrasActivity) : this(5, b1)
    constructor(b1: ValidateEmailActivity) : this(6, b1)
    constructor(b1: SpecialOffersActivity) : this(7, b1)
    constructor(b1: NormAddEditCardActivity) : this(8, b1)
    constructor(b1: OnlineWaiverActivity) : this(9, b1)
    constructor(b1: SchedulingActivity) : this(10, b1)
    constructor(b1: DebouncedSearchControl) : this(11, b1)
    constructor(b1: AppointmentsFragment) : this(12, b1)
    constructor(b1: FavoritesRebookContainerFragment) : this(13, b1)
    constructor(b1: ClassSessionPagingListener) : this(14, b1)
    constructor(b1: BackupClassSessionPagingListener) : this(15, b1)
    constructor(b1: DateScrollListener) : this(16, b1)
    constructor(b1: RecordScrollListener) : this(17, b1)
    constructor(b1: MapSearchFragment) : this(18, b1)
    constructor(b1: SearchResultsFragment) : this(19, b1)
    constructor(b1: LastLocationProvider.LocationListener) : this(20, b1)
    constructor(b1: ProfileLoader) : this(21, b1)
    constructor(b1: ContentCardsViewModel) : this(22, b1)
    constructor(b1: ResultViewModel) : this(23, b1)
    constructor(b1: LocationSearchViewModel) : this(24, b1)
    constructor(b1: CompletableSubject) : this(25, b1)
    constructor(b1: AtomicInteger) : this(26, b1)
    constructor(b1: Action) : this(27, b1)
    constructor(b1: MutableLiveData<*>) : this(28, b1)
    constructor(b1: TelemetryRepository) : this(29, b1)

    /**
     * Only kinds 28, 26 and 25 are matched by name. Every other kind falls to the else branch,
     * which casts target to Repository, so only kind 29 gets through it.
     */
    override fun accept(o: Any?) {
        when (kind) {
            28 -> {
                val b1 = target as MutableLiveData<Any?>
                val list = o as List<*>
                // Loading(false) is set just before Success, so observers see the loading state
                // end and then get the list. setValue must run on the main thread.
                b1.value = Resource.Loading(false)
                b1.value = Resource.Success<Any?>(list)
            }

            // A stream's subscriber count goes up on each subscription; a failed start reaches
            // its subject as the error.
            26 -> (target as AtomicInteger).incrementAndGet()
            25 -> (target as CompletableSubject).onError((o as Throwable?)!!)
            else -> {
                // The error is reported to the crash reporter and logged; the repository itself is
                // not changed.
                val b1 = target as TelemetryRepository
                val e1 = o as Throwable
                FirebaseCrashlytics.getInstance().recordException(e1)
                Logger.error(e1)
            }
        }
    }

    /**
     * When the location lookup fails, the last known location is delivered instead. It may be
     * null, so deliverLocation must accept null. The listener must also be a LocationDispatcher,
     * or the cast throws.
     */
    override fun onFailure(e1: Exception) {
        val b1 = target as LastLocationProvider.LocationListener
        Logger.error(e1)
        FirebaseCrashlytics.getInstance().recordException(e1)
        val location: Location? = LastLocationProvider.getLastLocation()

        (b1 as LocationDispatcher).deliverLocation(location)
    }

    // SignalR's ActionBase is package-private in the real library, so this stays a plain method.
    fun invoke(vararg os: Any?) {
        (target as Action).invoke()
    }

    /**
     * Kind 12: each appointments tab is titled from the fragment's tab adapter.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val b1 = target as AppointmentsFragment
        tab.text = b1.tabAdapter.titles[position]
    }

    /**
     * getResult rethrows an ApiException when the task failed. Any exception is logged and Google
     * Pay visibility stays as it was, as it also does for a null result.
     */
    override fun onComplete(task: Task<Boolean>) {
        val b1 = target as NormAddEditCardActivity
        try {
            val bool = task.getResult(ApiException::class.java)
            if (bool != null) {
                NormAddEditCardActivity.setGooglePayVisible(b1, bool)
            }
        } catch (e1: Exception) {
            ErrorLogger.log(e1, e1)
        }
    }

    /**
     * Only selection events (z true) are handled; deselection is ignored. Every calendar view
     * needs an Int tag, because it becomes selectedPosition.
     */
    override fun onDateSelected(view: MaterialCalendarView, date: CalendarDay, z: Boolean) {
        val b1 = target as CalendarAdapter
        if (z) {
            // Only one calendar keeps a selection at a time
            for (view1 in b1.calendarViews) {
                if (view1 != view) {
                    view1.clearSelection()
                }
            }
            b1.selectedDate = date
            b1.selectedPosition = view.tag as Int
            b1.dateListener.onDateSelected(date)
        }
    }

    /**
     * z is the success flag. o is the response body on success and the error payload on failure;
     * kinds 10, 14 and 15 ignore failures silently.
     */
    override fun onResult(o: Any?, z: Boolean) {
        when (kind) {
            23 -> postPair(o, z)
            22 -> processBusinessList(o, z)
            // Only successful responses are handled here. onProfileLoaded takes a go-on flag, an
            // optional "promotions" route and the profile. Any parse or lookup exception reports
            // (false, null, null).
            21 -> {
                val b1 = target as ProfileLoader
                if (z) {
                    try {
                        val s = o!!.toJson()
                        b1.profile = Gson().fromJson(s, ClientProfileModel::class.java)
                        SchedulingHelper.getInstance().setClientProfile(b1.profile)
                        val model = SchedulingHelper.getInstance().getBusinessInfo()
                        val availability: BusinessInfoModel.OnlineAvailability? =
                            model?.getOnlineAvailability()
                        // With no payment type chosen yet, the flow always goes on with the
                        // profile. It routes to promotions only outside group booking and when the
                        // business has deals or fill-my-book enabled.
                        if (SchedulingHelper.getInstance().getPaymentType() == null) {
                            if (!SchedulingHelper.getInstance().isRenteNia() &&
                                availability != null && (availability.isDealsEnabled() || availability.isFillMyBookEnabled())
                            ) {
                                b1.listener.onProfileLoaded(true, "promotions", b1.profile)
                            } else {
                                b1.listener.onProfileLoaded(true, null, b1.profile)
                            }
                        } else {
                            // A promotion is needed only for a complete profile with pending
                            // sessions outside group booking. The checks below clear this when a
                            // promotion or deal was already picked.
                            var promotionNecessary = b1.isProfileComplete() &&
                                    b1.hasPendingSessions() &&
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
                                        b1.listener.onProfileLoaded(true, null, b1.profile)
                                    } else {
                                        b1.listener.onProfileLoaded(true, "promotions", b1.profile)
                                    }
                                } else {
                                    // No promotions available - no need to show promotion screen
                                    b1.listener.onProfileLoaded(true, null, b1.profile)
                                }
                            } else {
                                // Every call here passes false and a null profile. "promotions" is
                                // passed only when no fill-my-book promotion is chosen, this is
                                // not a group booking, and the business offers deals or
                                // fill-my-book.
                                if (SchedulingHelper.getInstance()
                                        .getFillMyBookPromotion() == null && !SchedulingHelper.getInstance()
                                        .isRenteNia()
                                ) {
                                    if (availability != null && (availability.isDealsEnabled() || availability.isFillMyBookEnabled())) {
                                        b1.listener.onProfileLoaded(false, "promotions", null)
                                    } else {
                                        b1.listener.onProfileLoaded(false, null, null)
                                    }
                                } else {
                                    b1.listener.onProfileLoaded(false, null, null)
                                }
                            }
                        }
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                        b1.listener.onProfileLoaded(false, null, null)
                    }
                }
            }

            // Kinds 16 and 17 are handled the same way. A failure is shown only when the activity
            // is present, since a null cast skips the error display.
            16 -> {
                val b1 = target as DateScrollListener
                if (z) {
                    try {
                        val s = o!!.toJson()
                        ClassesFragment.appendSessions(b1.fragment, s)
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    (b1.fragment.activity as BaseActivity?)?.showErrorFromResponse(
                        o
                    )
                }
            }

            17 -> {
                val b1 = target as RecordScrollListener
                if (z) {
                    try {
                        val s = o!!.toJson()
                        ClassesFragment.appendSessions(b1.fragment, s)
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    (b1.fragment.activity as BaseActivity?)?.showErrorFromResponse(
                        o
                    )
                }
            }

            10 -> {
                val activity = target as SchedulingActivity
                if (z) activity.onWorkshopSessionsLoaded(o)
            }

            14 -> {
                val b1 = target as ClassSessionPagingListener
                if (z) try {
                    val s = o!!.toJson()
                    ClassesFragment.appendSessions(b1.fragment, s)
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                }
            }

            15 -> {
                val b1 = target as BackupClassSessionPagingListener
                if (z) try {
                    val s = o!!.toJson()
                    ClassesFragment.appendSessions(b1.fragment, s)
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                }
            }

            // The loader is hidden first, so it goes away on every outcome. Missing JSON keys
            // throw and are only logged, with no navigation.
            6 -> {
                val b1 = target as ValidateEmailActivity
                LoadingDialogManager.getInstance().hide()
                if (z) try {
                    val obj = JSONObject(o.toString())
                    if (obj.getBoolean("IsInvalidEmail")) {
                        b1.showMessage(
                            b1.resources.getString(R.string.valid_address),
                            BaseActivity.MessageType.WARNING
                        )
                    } else {
                        val exists = obj.getBoolean("Exists")
                        // With validateAgain set, navigation goes through the root coordinator
                        // with a Bundle. Booking flags are copied only when true, and tab and
                        // fromUI only when present. Without it, RegisterActivity or LoginActivity
                        // is started and the current activity finished.
                        if (b1.intent.getBooleanExtra("validateAgain", false)) {
                            val extras = Bundle()
                            if (!exists) {
                                // open registration when email doesn't exist
                                extras.putBoolean("registerAgain", true)
                                if (b1.intent.getBooleanExtra("booking", false)) extras.putBoolean(
                                    "booking",
                                    true
                                )
                                if (b1.intent.getBooleanExtra("class_booking", false)) extras.putBoolean(
                                    "class_booking",
                                    true
                                )
                                if (b1.intent.getBooleanExtra("group_class_booking", false)) extras.putBoolean(
                                    "group_class_booking",
                                    true
                                )
                                if (b1.intent.getBooleanExtra("workshop_booking", false)) extras.putBoolean(
                                    "workshop_booking",
                                    true
                                )
                                if (b1.intent.getBooleanExtra("join_wait_list", false)) extras.putBoolean(
                                    "join_wait_list",
                                    true
                                )
                                extras.putString(
                                    "email",
                                    b1.emailEditText.text.toString()
                                )
                                if (b1.intent.hasExtra("tab")) extras.putString(
                                    "tab",
                                    b1.intent.getStringExtra("tab")
                                )
                                b1.mRootCoordinator.openRegisterForResult(extras)
                            } else {
                                // open login when email exists
                                extras.putBoolean("loginAgain", true)
                                extras.putString(
                                    "email",
                                    b1.emailEditText.text.toString()
                                )
                                if (b1.intent.hasExtra("tab")) extras.putString(
                                    "tab",
                                    b1.intent.getStringExtra("tab")
                                )
                                if (b1.intent.hasExtra("fromUI")) extras.putString(
                                    "fromUI",
                                    b1.intent.getStringExtra("fromUI")
                                )
                                b1.mRootCoordinator.openLoginForResult(extras)
                            }
                        } else {
                            if (!exists) {
                                val intent = Intent(b1, RegisterActivity::class.java)
                                intent.putExtra("email", b1.emailEditText.text.toString())
                                if (b1.intent.hasExtra("tab")) intent.putExtra(
                                    "tab",
                                    b1.intent.getStringExtra("tab")
                                )
                                // Workshop booking goes through the coordinator with the intent's
                                // extras, which hold the email and the tab if one was given.
                                if (b1.intent.hasExtra("workshop_booking")) {
                                    b1.mRootCoordinator.openRegisterForResult(intent.extras!!)
                                } else {
                                    val navigator = b1.mRootCoordinator.navigator
                                    navigator.activity.startActivity(intent)
                                    navigator.slideInFromRight()
                                    navigator.activity.finish()
                                }
                            } else {
                                val intent = Intent(b1, LoginActivity::class.java)
                                intent.putExtra("email", b1.emailEditText.text.toString())
                                if (b1.intent.hasExtra("tab")) intent.putExtra(
                                    "tab",
                                    b1.intent.getStringExtra("tab")
                                )
                                if (b1.intent.hasExtra("fromUI")) intent.putExtra(
                                    "fromUI",
                                    b1.intent.getStringExtra("fromUI")
                                )
                                val navigator = b1.mRootCoordinator.navigator
                                navigator.activity.startActivity(intent)
                                navigator.slideInFromRight()
                                navigator.activity.finish()
                            }
                        }
                    }
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                } else b1.showErrorFromResponse(o)
            }

            7 -> {
                val b1 = target as SpecialOffersActivity
                LoadingDialogManager.getInstance().hide()
                if (z) try {
                    val s = o!!.toJson()
                    b1.mSpecialOffers = Gson().fromJson(s, SpecialOfferModel::class.java)
                    b1.buildOfferList()

                    // Building stuff to pass to the ArrayAdapter
                    val stringList: MutableList<String> = LinkedList()
                    // Entry 0 is the "all industries" item, so spinner index n (n ≥ 1) matches
                    // card n-1. For example, index 3 is the third card.
                    stringList.add(b1.getResources().getString(R.string.all_industries))
                    for (model in b1.mSpecialOffers.getIndustries()) stringList.add(model.shortDescription)
                    val adapter = ArrayAdapter(
                        b1, R.layout.layout_specialoffers_spinner_cell, stringList
                    )
                    val builder = AlertDialog.Builder(b1)
                    builder.setAdapter(adapter, SpecialOffersDialogListener(b1, adapter))

                    // The filter bar, not the offers' list, opens the industries dialog.
                    b1.filterLayout.setOnClickListener(
                        ItemClickHandler(b1, builder)
                    )
                } catch (e1: java.lang.Exception) {
                    ErrorLogger.log(e1, e1)
                } else b1.showErrorFromResponse(o)
            }

            // Read-only hides the acknowledge button, and already-acknowledged enables it.
            // Otherwise a layout listener is attached and a layout requested, so the listener runs
            // once the scroll content is measured. Nothing is attached when the scroll view has no
            // child.
            9 -> {
                val b1 = target as OnlineWaiverActivity
                LoadingDialogManager.getInstance().hide()
                if (z) {
                    val s = o!!.toJson()
                    try {
                        val obj = JSONObject(s)
                        b1.waiverUrl = obj.getString("Waiver")
                        (b1.findViewById<View>(R.id.textView) as TextView).setText(b1.waiverUrl)
                        if (b1.intent.getBooleanExtra(
                                "INTENT_EXTRA_READ_ONLY",
                                false
                            )
                        ) {
                            b1.acknowledgeButton.visibility = View.GONE
                        } else if (b1.intent.getBooleanExtra(
                                "INTENT_EXTRA_ALREADY_ACKNOWLEDGED",
                                false
                            )
                        ) b1.enableAcknowledge() else {
                            //Displayed the waiver form for the first time
                            val child = b1.scrollView.getChildAt(0)
                            if (child != null) {
                                val observer = child.viewTreeObserver
                                if (observer != null) {
                                    observer.addOnGlobalLayoutListener(
                                        OnlineWaiverLayoutListener(b1, child)
                                    )
                                    child.requestLayout()
                                }
                            }
                        }
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else b1.showErrorFromResponse(o)
            }

            4 -> {
                val b1 = target as StateProvinceActivity
                LoadingDialogManager.getInstance().hide()
                if (z) {
                    try {
                        val s = o!!.toJson()
                        // The payload is parsed to a JsonElement first and then into the typed
                        // list, so selection can be matched on the ID.
                        val genericError = Gson().fromJson(s, JsonElement::class.java)
                        val t: Type = StateProvinceListType(b1).type
                        b1.stateProvinces =
                            Gson().fromJson<Any>(genericError, t) as MutableList<StateProvinceModel>
                        // At most one entry is selected when IDs are unique: the one equal to
                        // selectedStateId.
                        for (model in b1.stateProvinces) model.setSelected(model.getStateProvinceID() == b1.selectedStateId)
                        val adapter = StateListAdapter(b1.stateProvinces, b1)
                        val llm = LinearLayoutManager(b1.applicationContext)
                        b1.stateListView.setLayoutManager(llm)
                        b1.stateListView.setItemAnimator(DefaultItemAnimator())
                        // Index -1 appends the divider. The header decoration is then inserted at
                        // index 1, so it sits after the first decoration in drawing order.
                        b1.stateListView.addItemDecoration(
                            DividerItemDecoration(b1, 1), -1
                        )
                        b1.stateListView.setAdapter(adapter)
                        val listener = StickyRecyclerHeadersDecoration(adapter)
                        b1.stateListView.addItemDecoration(listener, 1)
                        adapter.notifyDataSetChanged()
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else b1.showErrorFromResponse(o)
            }

            3 -> {
                val b1 = target as ProfileImageActivity
                LoadingDialogManager.getInstance().hide()
                if (z) {
                    try {
                        // The success message is shown before parsing, so a parse failure still
                        // leaves it on screen but skips the result and finish.
                        b1.showMessage(
                            b1.resources.getString(R.string.photo_saved),
                            BaseActivity.MessageType.SUCCESS
                        )
                        val responseStr: String? = o!!.toJson()
                        val obj = JSONObject(responseStr)
                        val model = BusinessImageModel(
                            obj.getInt("ID"), obj.getString("FileName"),
                            obj.getString("Path"), obj.getBoolean("IsDefault")
                        )
                        // The stored path is the two parts joined with nothing added, e.g. "/img/"
                        // + "a.jpg" gives "/img/a.jpg". commit() writes synchronously.
                        AppPreferences.getInstance().preferences.edit()
                            .putString("imagePath", model.path + model.fileName).commit()
                        // The result depends on the path: 12345 with the new image in photoMode 1,
                        // 101 when opened from registration, or no result with MainActivity
                        // started otherwise. The activity finishes in every case.
                        if (b1.photoMode == 1) {
                            val dataIntent = Intent()
                            dataIntent.putExtra("new_profile_picture_key", model)
                            b1.setResult(ProfileImageActivity.RESULT_CODE_PROFILE_IMAGE, dataIntent)
                        } else {
                            if (b1.intent.getBooleanExtra("fromRegister", false)) b1.setResult(
                                101
                            ) else {
                                val myIntent = Intent(b1, MainActivity::class.java)
                                if (b1.intent.hasExtra("tab")) myIntent.putExtra(
                                    "tab",
                                    b1.intent.getStringExtra("tab")
                                )
                                b1.startActivity(myIntent)
                            }
                        }
                        b1.finish()
                        b1.overridePendingTransition(
                            R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_right
                        )
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    b1.showErrorFromResponse(o)
                }
            }

            2 -> {
                val b1 = target as ProfileActivity
                LoadingDialogManager.getInstance().hide()
                if (z) {
                    try {
                        val json = o!!.toJson()
                        // The session user JSON is replaced before the message appears.
                        // ProfileSavedTask runs 1500 ms later, after the success message has been
                        // shown.
                        AppSession.setProfile(json)
                        b1.showMessage(
                            b1.resources.getString(R.string.profile_save_success),
                            BaseActivity.MessageType.SUCCESS
                        )
                        val h = Handler(Looper.getMainLooper())
                        h.postDelayed(DeferredAction(b1, json), 1500)
                    } catch (e1: Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    try {
                        // The error payload must be a JSON string with a "Message" key; anything
                        // else is only logged and no message is shown.
                        val str: String? = o as String?
                        val obj = JSONObject(str)
                        var errorString: String? = ""
                        val errorMessageCode = obj.getString("Message")
                        if ("Exception_EmailAlreadyInUse" == errorMessageCode) {
                            errorString = b1.getString(R.string.email_in_use)
                            // An empty email field turns the email-in-use error into a prompt for
                            // a valid email.
                            if (b1.emailEditText.text.toString().isEmpty()) {
                                errorString = b1.getString(R.string.provide_valid_email)
                            }
                        } else errorString = b1.getString(R.string.failed_to_save_user)
                        b1.showMessage(
                            errorString,
                            BaseActivity.MessageType.ERROR
                        )
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                }
            }

            1 -> {
                val b1 = target as ChangePasswordActivity
                LoadingDialogManager.getInstance().hide()
                if (z) {
                    try {
                        b1.showMessage(
                            b1.resources.getString(R.string.password_changed),
                            BaseActivity.MessageType.SUCCESS
                        )
                        val h = Handler(Looper.getMainLooper())
                        h.postDelayed(DispatchRunnable(b1), 1500)
                    } catch (e1: java.lang.Exception) {
                        ErrorLogger.log(e1, e1)
                    }
                } else {
                    // Every failure is shown as a wrong old password, with the warning icon on
                    // that field.
                    b1.showMessage(
                        b1.resources.getString(R.string.invalid_old_password),
                        BaseActivity.MessageType.WARNING
                    )
                    b1.applyCompoundDrawables(
                        b1.oldPasswordEditText, b1.warningIcon, true
                    )
                }
            }

            else -> convertLocations(o, z)
        }
    }

    /**
     * Kind 18 is the map fragment; every other kind is treated as SearchResultsFragment. Both pass
     * the business as "info" and launch SchedulingActivity through the result contract.
     */
    fun onBusinessSelected(view: View, position: Int, model: BusinessModel) {
        when (kind) {
            18 -> {
                val b1 = target as MapSearchFragment
                val context: Context? = b1.context
                if (context != null) {
                    b1.trackEvent(
                        context, b1.pageName,
                        b1.getString(R.string.telemetry_action_search_map_select_business)
                    )
                }
                val extras = Bundle()
                extras.putSerializable("info", model)
                val navigator = (b1.activity as MainActivity).mRootCoordinator.navigator
                val activity = navigator.activity
                val resultContract = activity.resultContract
                val extrasAction = BundleExtrasLauncher1(extras)
                val intent = Intent(activity, SchedulingActivity::class.java)
                extrasAction.invoke(intent)
                resultContract.launch(intent, null)
                navigator.slideInFromRight()
            }

            else -> {
                val b1 = target as SearchResultsFragment
                val mainActivity = b1.getMainActivity()
                // Nothing happens, not even telemetry, when the fragment has no main activity.
                if (mainActivity != null) {
                    val metadataSync: MetadataSyncLauncher = MetadataSyncLauncher
                    Thread(ContextTask(mainActivity, 2)).start()

                    val context: Context? = b1.context
                    if (context != null) {
                        b1.trackEvent(
                            context, b1.pageName,
                            b1.getString(R.string.telemetry_action_search_results_select_business)
                        )
                    }

                    val extras = Bundle()
                    extras.putSerializable("info", model)
                    // A business with several locations opens the location listing instead of
                    // scheduling. The metadata sync flag follows the same choice.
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
     * Card keys "travelnetwork" and "sweetdeal" are dropped first. The first 12 remaining cards go
     * to topCards. otherCards gets the whole remaining list, sorted, including the top cards, but
     * only when there are more than 12. For example, 15 cards give 12 top cards and 15 sorted
     * other cards, while 10 cards give 10 top cards and an empty other list.
     */
    private fun processBusinessList(o: Any?, z: Boolean) {
        val b1 = target as ContentCardsViewModel
        if (z) {
            val models = JsonDecoder.fromJson(
                o!!.toJson(), ContentCardListType(b1).type
            ) as MutableList<ContentCardModel?>
            // Only the first "travelnetwork" card is removed. The break straight after remove is
            // needed, because going on with the for-each after a structural change throws
            // ConcurrentModificationException. A null entry throws on the !!.
            for (model in models) if (model!!.graphicsIdentifier.equals("travelnetwork")) {
                models.remove(model)
                break
            }
            // hasSweetDeal is posted false only when the iterator runs out with no "sweetdeal"
            // key. As above, the loop breaks right after removing the match.
            val iterator: Iterator<ContentCardModel?> = models.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    b1.hasSweetDeal.postValue(false)
                    break
                }
                val model: ContentCardModel = iterator.next()!!
                if (model.graphicsIdentifier.equals("sweetdeal")) {
                    b1.hasSweetDeal.postValue(true)
                    models.remove(model)
                    break
                }
            }
            val list: MutableList<ContentCardModel> = ArrayList()
            run {
                var i = 0
                while (i < 12 && i < models.size) {
                    list.add(models[i]!!)
                    ++i
                }
            }
            b1.topCards.postValue(list as List<ContentCardModel?>?)
            // models is never trimmed to the top 12, so when it is larger it still holds the top
            // cards as well. When it fits in topCards it is cleared, so the same cards are not
            // shown twice.
            if (models.size > list.size) Collections.sort(
                models,
                ContentCardComparator(b1)
            ) else models.clear()
            b1.otherCards.postValue(models as List<ContentCardModel?>?)
        } else b1.error.postValue(o)
    }

    /**
     * The success flag and raw payload are posted together, so observers tell data from error by
     * the first value.
     */
    private fun postPair(o: Any?, z: Boolean) {
        (target as ResultViewModel).result.postValue(
            Pair(z, o)
        )
    }

    /**
     * On success each location becomes one suggestion, in the same order. On failure the raw
     * payload is posted unchanged. A null parse result throws at the !!.
     */
    private fun convertLocations(o: Any?, z: Boolean) {
        val b1 = target as LocationSearchViewModel
        var callbackResult: Any? = o
        if (z) {
            val locations = JsonDecoder.fromJson(
                o!!.toJson(),
                ExploreLocationListType(b1).type
            ) as List<ExploreLocationModel>?
            val suggestions: MutableList<SearchSuggestionModel> = ArrayList()
            for (model in locations!!) {
                val suggestion = SearchSuggestionModel()
                suggestion.setLocation(model)
                suggestions.add(suggestion)
            }
            callbackResult = suggestions
        }
        b1.suggestions.postValue(
            Pair(z, callbackResult)
        )
    }
}
