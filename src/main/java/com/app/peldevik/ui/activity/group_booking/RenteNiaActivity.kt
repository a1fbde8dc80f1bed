/*
 * Hosts the group class booking screen, built with Compose. onCreate adjusts the window insets and
 * sets the Compose content. It then reads the session from the intent and, in edit mode, rebuilds
 * the guest list from the stored booking summary. Finally it attaches the LiveData observers and
 * asks the view model to load the profile. The bottom bar calls processPreBookingAttempt, which
 * posts a group pre-booking when more than one person is booked and otherwise takes a
 * single-person path. onProfileLoaded writes the view model summary into the shared
 * SchedulingHelper singleton and routes to the extras, booking or payment screen.
 */
package com.app.schedulicity.ui.activity.group_booking

import activity.support.ActivityLiveDataObserver
import activity.support.BookingSummaryFunction
import activity.support.BusinessAutoBillingFunction
import activity.support.ClientProfileFunction
import activity.support.HiltRenteNiaActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.viewmodel.coroutines.ValueComparator
import app.binding.AppBarBinding
import app.intent.ActivityRouter
import app.norm.support.BookingNavigator
import app.norm.support.ProfileLoader
import app.norm.support.SchedulingHelper
import app.theme2.AppTheme
import app.utils.observeLiveData2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.app.schedulicity.R
import com.app.peldevik.model.account.AutoBillingSummaryModel
import com.app.schedulicity.model.scheduling.ClassSessionModel
import com.app.schedulicity.model.scheduling.RenteNiaGuestModel
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import com.app.schedulicity.ui.activity.extras.ExtrasActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.peldevik.view_model.RenteNiaViewModel
import loading.LoadingDialogManager
import resource.Resource
import java.util.HashMap

class RenteNiaActivity : HiltRenteNiaActivity(),
    ProfileLoader.ProfileListener {

    val viewModel by viewModels<RenteNiaViewModel>()

    lateinit var coordinator: ActivityRouter

    var toolbarBinding: AppBarBinding? = null

    /**
     * Handles profile load;
     * redirects to the extras screen when a message is given,
     * otherwise to booking or payment
     */
    override fun onProfileLoaded(
        bookingNavigation: Boolean,
        message: String?,
        model: ClientProfileModel?
    ) {
        // Hides the loading dialog that processPreBookingAttempt shows, clears the RenteNia flag
        // and stores the summary in SchedulingHelper, where the edit path in onCreate reads
        // bookingSummary back.
        LoadingDialogManager.getInstance().hide()
        SchedulingHelper.getInstance().setRenteNia(false)
        SchedulingHelper.getInstance().bookingSummary = viewModel.summary
        // Branch order matters: a non-null message wins even if bookingNavigation is true. For
        // example, message "x" with bookingNavigation true still opens extras with target
        // "review".
        when {
            message != null -> {
                val intent = Intent(this, ExtrasActivity::class.java)
                intent.putExtra("target", "review")
                coordinator.openIntent(intent)
            }
            bookingNavigation -> {
                BookingNavigator.getInstance().navigateToBooking(this)
            }
            else -> {
                val intent = Intent(this, PaymentActivity::class.java)
                coordinator.openIntent(intent)
            }
        }
    }

    override val telemetryPage: String
        get() = getString(R.string.telemetry_page_scheduling_class_group_booking)

    /**
     * Finishes with a slide-out-right animation instead of the default back transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /**
     * No event handling on this screen.
     */
    override fun onEvent() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val w = window
        // Lets the content fit inside the system bars
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            w.setDecorFitsSystemWindows(true)
        } else {
            @Suppress("DEPRECATION")
            var flags = w.decorView.systemUiVisibility
            // Clears only the stable, hide-navigation and fullscreen layout bits with and-inv,
            // leaving every other visibility bit unchanged.
            flags = flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
            w.decorView.systemUiVisibility = flags
        }
        setContent { AppTheme.AppThemeContent { RenteNiaContent(this@RenteNiaActivity)() } }
        // Null when the extra is missing, so later code reaches the session only through safe
        // calls.
        viewModel.session =
            intent.getSerializableExtra("infoDetail") as ClassSessionModel?
        if (intent.getBooleanExtra("editRenteNia", false)) {
            val listModel = ArrayList<RenteNiaGuestModel>()
            val renteNiaSummary = SchedulingHelper.getInstance().bookingSummary
            val list: List<ClientProfileModel> =
                if (renteNiaSummary != null) renteNiaSummary.guestClientProfiles
                else ArrayList()
            for (model in list) {
                val guest = RenteNiaGuestModel()
                guest.firstName = model.contactInfo.firstName
                guest.lastName = model.contactInfo.lastName
                guest.email = model.contactInfo.email
                guest.phone = model.contactInfo.phone
                // Restored guests start marked valid and not duplicated.
                guest.setEmailDuplicate(false)
                guest.setEmailValid(true)
                listModel.add(guest)
            }
            // The count includes the client, so 2 stored guests give setNoOfGuests(3).
            viewModel.setNoOfGuests(listModel.size + 1)
            viewModel.setGuestList(listModel)
        }
        // Observers are registered before loadProfile starts the load.
        observeLiveData2(viewModel.profile, ClientProfileFunction(this))
        observeLiveData2(viewModel.autoBillingSummary, BusinessAutoBillingFunction(this))
        observeLiveData2(viewModel.bookingSummary, BookingSummaryFunction(this))
        viewModel.errorMessage.observe(this, ActivityLiveDataObserver(this))
        viewModel.loadProfile()
    }

    /**
     * Shows the loading dialog, then branches on the guest count from the view model. A count
     * above 1 takes the group pre-booking path, while 1 or less takes the single-person path.
     */
    fun processPreBookingAttempt() {
        LoadingDialogManager.getInstance().show(this)
        if (viewModel.getNumOfGuests() > 1) {
            // When validation fails, the message of the first invalid validation field is posted
            // to errorMessage instead.
            if (viewModel.isGuestsValid) {
                val list: MutableList<RenteNiaGuestModel> = ArrayList()
                    // Guests are ordered with ValueComparator before their RenteNiaGuestModel is
                    // unwrapped, so the request keeps that order.
                    for (value in viewModel.fireGuestModel().sortedWith(ValueComparator()))
                        list.add(value.renteNiaGuestModel)

                val preBookingModel = GroupPreBookingModel()
                preBookingModel.businessKey = SchedulingHelper.getInstance().businessKey
                preBookingModel.bookingType = "Class"

                // listOfNotNull gives an empty list when the session or instructor id is null, and
                // a one-element list otherwise.
                preBookingModel.providerIDs = listOfNotNull(
                    viewModel.session
                        ?.mInstructor
                        ?.id
                )

                preBookingModel.sessionIDs = listOfNotNull(viewModel.session?.id)
                preBookingModel.packageIDs = ArrayList()
                preBookingModel.promotedItemIDs = ArrayList()
                preBookingModel.serviceIDs = ArrayList()
                // Start and end are both the current time, formatted by joda DateTime.toString.
                preBookingModel.startDate = org.joda.time.DateTime()
                    .toString()
                preBookingModel.endDate = org.joda.time.DateTime()
                    .toString()
                preBookingModel.setIsFeaturedDeal(false)
                preBookingModel.setIsFillMyBook(false)
                preBookingModel.marketingMessageCode = null
                preBookingModel.businessPromotionID = null
                preBookingModel.dealKey = null
                preBookingModel.renteNiaGuests = list
                // The booking is posted only when checkDuplicateEmail returns an empty string. Any
                // other text is shown through errorMessage.
                val message = viewModel.checkDuplicateEmail(
                        list, viewModel.getProfileState()
                        .profile
                )
                if (message.isEmpty()) {
                    viewModel.postBooking(preBookingModel)
                } else {
                    viewModel.errorMessage.value = message
                }
            } else {
                viewModel.errorMessage.value =
                    viewModel
                        .options.value
                        .validationFields
                        .first { s -> !s.isValid }
                        .validationMessage
            }
        } else {
            // With a payment type set, this requests a single-guest summary of type "CRS", using
            // an empty reservationDate when the session has no start. Without a payment type, it
            // posts a successful AutoBillingSummaryModel(false) directly.
            SchedulingHelper.getInstance().setRenteNia(false)
            if (SchedulingHelper.getInstance().paymentType != null) {
                val classReservationInfo = HashMap<String, String>()
                classReservationInfo["businessKey"] =
                    SchedulingHelper.getInstance().businessKey

                classReservationInfo["reservationDate"] = viewModel
                                                            .session
                                                            ?.startDateTime
                                                            ?:""

                classReservationInfo["reservationType"] = "CRS"
                viewModel.getSingleGuestSummary(classReservationInfo)
            } else viewModel.autoBillingSummary.value =
                Resource.Success(AutoBillingSummaryModel(false))
        }
    }

    /**
     * Logs the save-group action under this page's telemetry name.
     */
    fun saveGroupTelemetry() {
        mTelemetryHelper.trackAction(
            this,
            telemetryPage,
            getString(R.string.telemetry_action_group_booking_save_group)
        )
    }
}
