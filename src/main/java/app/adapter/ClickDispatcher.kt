/*
 * Routes clicks from many list adapters, view holders and activities through one
 * View.OnClickListener type. Each constructor stores its argument as target and fixes an integer
 * kind, and onClick switches on that kind, casts target back to the matching type and runs that
 * type's handling. Adapter branches read the clicked position from the view's tag, look up the
 * item and pass it to the adapter's listener. The package and promotion branches also flip a
 * per-position selection flag and swap the check and plus icons. Activity branches tell buttons
 * apart by view id and send telemetry, go back, finish or swap layouts.
 */
package app.adapter

import activities.BaseActivity
import android.content.Intent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import app.binding.PackageItemBinding
import app.binding.PromotionItemBinding
import app.dispatch.BusinessGridAdapter
import app.dispatch.BusinessListAdapter
import dispatch.CallbackDispatcher
import adapters.IndustryListAdapter
import app.explore.ExploreFragment.IndustrySelectionListener
import app.norm.callbacks.DrawableLoader
import app.norm.support.SchedulingHelper
import app.resources.ViewIds
import app.scheduling.classes.PhotosFragment
import app.scheduling.list.PhotoAdapter
import app.scheduling.list.ShowAllHolder
import app.scheduling.list.ShowMoreHolder
import app.scheduling.list.TimeAdapter
import com.app.schedulicity.R
import com.app.peldevik.model.norm.NormEmailReceiptModel
import com.app.schedulicity.model.scheduling.PackageModel
import com.app.schedulicity.model.scheduling.PromotionModel
import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity
import com.app.schedulicity.ui.activity.account.StateProvinceActivity
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity
import com.app.schedulicity.ui.activity.norm.NormIncorrectInfoActivity
import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity
import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity
import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity
import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity
import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.components.inputs.email.MaterialEmailField
import analytics.Analytics
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import rebook.list.RebookAdapter

/**
 * Shared click listener; the constructor used decides which target handles the click.
 */
class ClickDispatcher : View.OnClickListener {

    /**
     * Discriminator from 0 to 29, assigned only by the constructors. onClick relies on it matching
     * the runtime type of target, because every branch casts target without checking.
     */
    val kind: Int
    /**
     * Held as Any so one field can carry every supported type. A kind that did not match it would
     * make the cast in onClick throw ClassCastException.
     */
    val target: Any

    /**
     * Each overload differs only in parameter type, so the compile-time type of the argument picks
     * the kind. For example, passing a TimeAdapter selects the overload that stores kind 6.
     */
    constructor(target: PackageAdapter) {
        kind = 0
        this.target = target
    }

    constructor(target: PromotionAdapter) {
        kind = 1
        this.target = target
    }

    constructor(target: RebookAdapter) {
        kind = 2
        this.target = target
    }

    constructor(target: PhotoAdapter) {
        kind = 3
        this.target = target
    }

    constructor(target: ShowAllHolder) {
        kind = 4
        this.target = target
    }

    constructor(target: ShowMoreHolder) {
        kind = 5
        this.target = target
    }

    constructor(target: TimeAdapter) {
        kind = 6
        this.target = target
    }

    constructor(target: BusinessListAdapter) {
        kind = 7
        this.target = target
    }

    constructor(target: BusinessGridAdapter) {
        kind = 8
        this.target = target
    }

    /**
     * Adapter constructors end at kind 9. From kind 10 onward every target is an activity, and
     * those branches use view ids instead of tags.
     */
    constructor(target: IndustryListAdapter) {
        kind = 9
        this.target = target
    }

    constructor(target: PrivacyPolicyActivity) {
        kind = 10
        this.target = target
    }

    constructor(target: StateProvinceActivity) {
        kind = 11
        this.target = target
    }

    constructor(target: TermsOfServiceActivity) {
        kind = 12
        this.target = target
    }

    constructor(target: ValidateEmailActivity) {
        kind = 13
        this.target = target
    }

    constructor(target: MainActivity) {
        kind = 14
        this.target = target
    }

    constructor(target: SpecialOffersActivity) {
        kind = 15
        this.target = target
    }

    constructor(target: NormIncorrectInfoActivity) {
        kind = 16
        this.target = target
    }

    constructor(target: NormPaymentSuccessActivity) {
        kind = 17
        this.target = target
    }

    constructor(target: ClassRebookActivity) {
        kind = 18
        this.target = target
    }

    constructor(target: WorkshopRebookActivity) {
        kind = 19
        this.target = target
    }

    constructor(target: AddServiceActivity) {
        kind = 20
        this.target = target
    }

    constructor(target: BusinessLocationActivity) {
        kind = 21
        this.target = target
    }

    constructor(target: DealDetailActivity) {
        kind = 22
        this.target = target
    }

    constructor(target: OnlineWaiverActivity) {
        kind = 23
        this.target = target
    }

    constructor(target: PostWaitListActivity) {
        kind = 24
        this.target = target
    }

    constructor(target: SchedulableDetailActivity) {
        kind = 25
        this.target = target
    }

    constructor(target: ServiceProviderActivity) {
        kind = 26
        this.target = target
    }

    constructor(target: VerticalCalendarActivity) {
        kind = 27
        this.target = target
    }

    constructor(target: TimeSearchFilterActivity) {
        kind = 28
        this.target = target
    }

    constructor(target: AppointmentDetailMapActivity) {
        kind = 29
        this.target = target
    }

    /**
     * Every branch that reads v.tag expects it to hold the item's Int position. A missing tag or a
     * tag of another type throws, and only the photo and time branches catch that.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Package selection toggle. The listener gets the item before the flag is read, so it
            // runs on both select and deselect. Example: with tag 2 and selectedPackages[2] false,
            // the check icon shows, the plus icon is hidden and the flag becomes true. A second
            // click reverses all three.
            0 -> {
                val adapter = target as PackageAdapter
                val tag = v.tag as Int
                val item = adapter.packages[tag] as PackageModel
                if (adapter.packageClickListener != null) adapter.packageClickListener!!.invoke(item)
                // The double-bang requires selectedPackages to already hold an entry for this
                // position. With no entry, this line throws NullPointerException.
                val selected: Boolean = adapter.selectedPackages[tag]!!
                // Binding the clicked view itself means v must be the root of the package item
                // layout for checkIcon and plusCircleIcon to resolve.
                val vh = PackageItemBinding.bind(v)
                if (!selected) {
                    vh.checkIcon.visibility = VISIBLE
                    vh.plusCircleIcon.visibility = INVISIBLE
                } else {
                    vh.checkIcon.visibility = INVISIBLE
                    vh.plusCircleIcon.visibility = VISIBLE
                }
                // The flag is written only after the icons change, so icons and map stay in step
                // only when every change goes through this branch.
                adapter.selectedPackages[tag] = !selected
            }
            // Same toggle as the package branch, applied to promotions and their own selection
            // map, with the same requirement that an entry exists for each position.
            1 -> {
                val adapter = target as PromotionAdapter
                val tag = v.tag as Int
                val item = adapter.promotions[tag] as PromotionModel
                if (adapter.promotionClickListener != null) adapter.promotionClickListener!!.invoke(item)
                val selected: Boolean = adapter.selectedPromotions[tag]!!
                val vh = PromotionItemBinding.bind(v)
                if (!selected) {
                    vh.checkIcon.visibility = VISIBLE
                    vh.plusCircleIcon.visibility = INVISIBLE
                } else {
                    vh.checkIcon.visibility = INVISIBLE
                    vh.plusCircleIcon.visibility = VISIBLE
                }
                adapter.selectedPromotions[tag] = !selected
            }
            // The safe call makes the click a no-op when the rebook adapter has no listener. The
            // item lookup still runs first, so a bad tag throws even then.
            2 -> {
                val adapter = target as RebookAdapter
                val tag = v.tag as Int
                val item = adapter.items[tag]
                adapter.listener?.onItemClick(item)
            }
            // The listener must be a PhotosFragment. Cast, tag and index failures are logged and
            // recorded to Crashlytics rather than rethrown, so a failed click only does nothing.
            3 -> {
                val adapter = target as PhotoAdapter
                if (adapter.listener != null) {
                    try {
                        val item = adapter.photos[v.tag as Int]
                        (adapter.listener as PhotosFragment).onPhotoClicked(v.parent as View, v.tag as Int, item)
                    } catch (e: Exception) {
                        Logger.log(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // Both holder branches invoke their listener with a null argument; no item or position
            // is passed.
            4 -> {
                val holder = target as ShowAllHolder
                holder.listener?.invoke(null)
            }
            5 -> {
                val holder = target as ShowMoreHolder
                holder.listener?.invoke(null)
            }
            // The time text is taken from times at the tagged position, and the listener must be a
            // CalendarActivity. Exceptions are logged and reported like the photo branch.
            6 -> {
                val adapter = target as TimeAdapter
                if (adapter.listener != null) {
                    try {
                        val value = adapter.times.getString(v.tag as Int)
                        (adapter.listener as CalendarActivity).onTimeSelected(v.parent as View, v.tag as Int, value)
                    } catch (e: Exception) {
                        Logger.log(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            // Unlike the photo and time branches, there is no try here. A wrong listener type or a
            // bad tag throws out of onClick. The business comes from the item at the tagged
            // position.
            7 -> {
                val adapter = target as BusinessListAdapter
                if (adapter.listener != null) {
                    (adapter.listener as CallbackDispatcher).onBusinessSelected(v.parent as View, v.tag as Int, adapter.items[v.tag as Int].business)
                }
            }
            // Grid clicks reach the same CallbackDispatcher callback as list clicks, so both
            // layouts share one selection handler.
            8 -> {
                val adapter = target as BusinessGridAdapter
                if (adapter.listener != null) {
                    (adapter.listener as CallbackDispatcher).onBusinessSelected(v.parent as View, v.tag as Int, adapter.items[v.tag as Int].business)
                }
            }
            // The listener is read into a local val so the null check and the later cast apply to
            // the same reference.
            9 -> {
                val adapter = target as IndustryListAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val industryModel = adapter.items[v.tag as Int]
                    (listener as IndustrySelectionListener).onIndustrySelected(industryModel)
                }
            }
            // Several activity kinds (10, 12, 15, 18 to 22, 25, 26) only delegate to
            // onBackPressed, so the activity's own back handling decides what the button does.
            10 -> {
                val activity = target as PrivacyPolicyActivity
                activity.onBackPressed()
            }
            // The cancel telemetry event is sent before going back, while the activity is still
            // active.
            11 -> {
                val activity = target as StateProvinceActivity
                activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                    activity.getString(R.string.telemetry_action_state_province_cancel))
                activity.onBackPressed()
            }
            12 -> {
                val activity = target as TermsOfServiceActivity
                activity.onBackPressed()
            }
            // Only backLayout and button_next are handled; clicks from other ids do nothing.
            // Validation runs only when emailValid is true, otherwise a warning message is shown.
            13 -> {
                val activity = target as ValidateEmailActivity
                when (v.id) {
                    R.id.backLayout -> activity.onBackPressed()
                    R.id.button_next -> if (activity.emailValid) {
                        activity.validateEmail()
                    } else {
                        activity.showMessage(activity.resources.getString(R.string.valid_address),
                            BaseActivity.MessageType.WARNING)
                    }
                }
            }
            // Sets the deep-link target first, then moves both the bottom navigation and the pager
            // to index 3. The false argument switches pages without smooth scrolling.
            14 -> {
                val activity = target as MainActivity
                activity.deepLinkTarget = "businessPreferences"
                activity.bottomNavigation.currentItem = 3
                activity.viewPager.setCurrentItem(3, false)
            }
            15 -> {
                val activity = target as SpecialOffersActivity
                activity.onBackPressed()
            }
            // The OK button records a click event before going back. The close icon goes back
            // without any telemetry.
            16 -> {
                val activity = target as NormIncorrectInfoActivity
                when (v.id) {
                    R.id.button_ok -> {
                        activity.mTelemetryHelper.trackClick(activity, activity.screenName(), v)
                        activity.onBackPressed()
                    }
                    R.id.textView_close_icon -> activity.onBackPressed()
                }
            }
            // The payment success screen has two layouts, a success view and an email receipt
            // form. The receipt buttons switch between them, and the send and no-receipt buttons
            // act on the receipt.
            17 -> {
                val activity = target as NormPaymentSuccessActivity
                when (v.id) {
                    // Sending proceeds only while the send button's enable flag is true. Otherwise
                    // the user sees the valid-address warning.
                    R.id.button_send_email -> if (activity.findViewById<CustomButton>(ViewIds.button_send_email).enable) {
                        activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                            activity.getString(R.string.telemetry_action_norm_send_email_receipt))
                        // A null email text returns from onClick after the telemetry event is
                        // already sent, so no request is made and no analytics are tracked.
                        val emailReceipt = activity.findViewById<MaterialEmailField>(ViewIds.edit_email).text ?: return
                        Analytics.getInstance().track(activity)
                        // A missing transaction id extra falls back to an empty string, and the
                        // request is still built and sent with it.
                        val contactlessTransactionGuid = activity.intent.getStringExtra("normTransactionRequestId") ?: ""
                        val model = NormEmailReceiptModel(contactlessTransactionGuid, emailReceipt)
                        activity.viewModel.sendEmailReceipt(model)
                    } else {
                        activity.showMessage(activity.getString(R.string.valid_address), BaseActivity.MessageType.WARNING)
                    }
                    R.id.button_no_receipt -> {
                        activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                            activity.getString(R.string.telemetry_action_norm_no_email_receipt))
                        activity.onBackPressed()
                    }
                    // Hides the success layout and shows the email receipt form.
                    R.id.button_email_receipt -> {
                        activity.mTelemetryHelper.trackClick(activity, activity.screenName(), v)
                        activity.findViewById<View>(ViewIds.layout_payment_successful).visibility = GONE
                        activity.findViewById<View>(ViewIds.layout_email_receipt).visibility = VISIBLE
                        val editTextEmail = activity.findViewById<MaterialEmailField>(ViewIds.edit_email)
                        // Focus the email field and open the keyboard only while it is still empty
                        if (editTextEmail.text != null && editTextEmail.text!!.isEmpty()) {
                            activity.findViewById<MaterialEmailField>(ViewIds.edit_email).requestFocus()
                            val editText = activity.findViewById<MaterialEmailField>(ViewIds.edit_email)
                            DrawableLoader.showKeyboard(editText)
                        }
                    }
                    // Reverses the swap made by button_email_receipt, restoring the success
                    // layout. The email field's text is left as it is.
                    R.id.button_cancel -> {
                        activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                            activity.getString(R.string.telemetry_action_norm_cancel_email_receipt))
                        activity.findViewById<View>(ViewIds.layout_email_receipt).visibility = GONE
                        activity.findViewById<View>(ViewIds.layout_payment_successful).visibility = VISIBLE
                    }
                    R.id.textView_close_icon -> activity.onBackPressed()
                }
            }
            18 -> {
                val activity = target as ClassRebookActivity
                activity.onBackPressed()
            }
            19 -> {
                val activity = target as WorkshopRebookActivity
                activity.onBackPressed()
            }
            20 -> {
                val activity = target as AddServiceActivity
                activity.onBackPressed()
            }
            21 -> {
                val activity = target as BusinessLocationActivity
                activity.onBackPressed()
            }
            22 -> {
                val activity = target as DealDetailActivity
                activity.onBackPressed()
            }
            // A null intent or a missing read-only extra counts as false. Read-only mode finishes
            // directly, bypassing onBackPressed.
            23 -> {
                val activity = target as OnlineWaiverActivity
                val isReadOnly = activity.intent?.getBooleanExtra("INTENT_EXTRA_READ_ONLY", false)
                        ?: false
                if (isReadOnly) {
                    activity.finish()
                } else {
                    activity.onBackPressed()
                }
            }
            // Clears the SchedulingHelper instance, then restarts MainActivity and finishes this
            // activity.
            24 -> {
                val activity = target as PostWaitListActivity
                activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                    activity.getString(R.string.telemetry_action_post_scheduling_explore))
                SchedulingHelper.clearInstance()
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TASK combined with NEW_TASK clears the existing task, so MainActivity
                // starts at its root and the scheduling screens cannot be reached by going back.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.coordinator.navigator.startActivityUnlessSelf(intent)
                activity.finish()
            }
            25 -> {
                val activity = target as SchedulableDetailActivity
                activity.onBackPressed()
            }
            26 -> {
                val activity = target as ServiceProviderActivity
                activity.onBackPressed()
            }
            // The clear button resets selection in this order: date cleared, scroll updated, each
            // calendar view cleared, adapter position set to -1 and item to null, then
            // returnResult. This order means the result is returned only after everything is
            // cleared. Close finishes without calling returnResult.
            27 -> {
                val activity = target as VerticalCalendarActivity
                when (v.id) {
                    R.id.button_clear -> {
                        activity.mTelemetryHelper.sendClickEvent(activity, activity.screenName(),
                            activity.getString(R.string.telemetry_action_scheduling_vertical_calendar_clear))
                        activity.selectedDate = null
                        activity.scrollToSelectedDate()
                        val adapter = activity.listAdapter
                        for (w in adapter.calendarViews) {
                            w.clearSelection()
                        }
                        adapter.selectedPosition = -1
                        adapter.selectedItem = null
                        activity.returnResult()
                    }
                    R.id.button_close -> {
                        activity.finish()
                    }
                }
            }
            // A click event is tracked for every button, including close and clear, because
            // trackClick runs before the id switch.
            28 -> {
                val activity = target as TimeSearchFilterActivity
                activity.mTelemetryHelper.trackClick(activity, activity.screenName(), v)
                when (v.id) {
                    // Each time button finishes the activity through finishWithFilter with its
                    // matching TimeFilter value.
                    R.id.button_morning -> activity.finishWithFilter(TimeSearchFilterActivity.TimeFilter.MORNING)
                    R.id.button_afternoon -> activity.finishWithFilter(TimeSearchFilterActivity.TimeFilter.AFTERNOON)
                    R.id.button_evening -> activity.finishWithFilter(TimeSearchFilterActivity.TimeFilter.EVENING)
                    R.id.button_close -> activity.finish()
                    R.id.button_clear -> {
                        // Clear finishes with result code 2 and no data intent. Close finishes
                        // with no explicit result.
                        activity.setResult(2, null)
                        activity.finish()
                    }
                }
            }
            else -> {
                // Constructors only assign 0 to 29, so this branch is reached only for kind 29,
                // the AppointmentDetailMapActivity.
                val activity = target as AppointmentDetailMapActivity
                activity.onBackPressed()
            }
        }
    }
}
