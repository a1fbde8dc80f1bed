/*
 * Shows the details of one upcoming appointment, which arrives as an UpcomingModel intent extra,
 * and wires up the actions a user can take on it. onCreate stores the model in UpcomingViewModel
 * and subscribes handler objects to the view model's cancel, rebook, business info and service
 * results. It then runs extra setup chosen by the appointment type code, and fills in the business
 * avatar, paid chip, item list, date, time range, duration and location. Each clickable view
 * passes a numeric action code (0 to 3) to UpcomingActionClickListener. Adding the appointment to
 * the calendar goes through the registered activity result contract and the permission callback
 * for REQUEST_CODE_CALENDAR.
 */
package com.app.schedulicity.ui.activity.upcoming

import androidx.activity.result.contract.ActivityResultContracts
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.peldevik.view_model.UpcomingViewModel
import app.appointments.AppointmentDetailAdapter
import app.appointments.RenteNiaGuestAdapter
import app.norm.callbacks.DrawableLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.binding.AppointmentDetailsBinding
import fonts.FontLoader
import app.norm.support.DateFormatter
import app.norm.support.formatCurrency
import app.norm.support.formatDuration
import app.upcoming.ui.RemoveGuestAction
import app.upcoming.ui.ResourceLabels
import app.upcoming.ui.hasRenteNia
import app.upcoming.ui.updateGuestCount
import logging.Logger
import app.intent.ActivityRouter
import reschedule.RescheduleAction
import app.resources.ViewIds
import app.image.ImageUtils
import app.ui.upcoming.AddToCalendarResultAction
import app.ui.upcoming.AppointmentCancelledHandler
import app.ui.upcoming.BusinessInfoHandler
import app.ui.upcoming.BusinessServicesHandler
import app.ui.upcoming.RebookAppointmentHandler
import app.ui.upcoming.UpcomingActionClickListener
import app.ui.upcoming.UpcomingAppointmentActivityBase
import app.ui.upcoming.UpcomingCalendarHelper
import app.utils.observeLiveData2
import workshop.WorkshopResultHandler
import java.text.ParseException

class UpcomingAppointmentActivity : UpcomingAppointmentActivityBase() {

    /**
     * The getter has no backing field, so the string resource is looked up again on every read.
     */
    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_upcoming_appointment_detail)
    }

    /**
     * This is set only in the "CRS" branch when there are at least two guests, and stays null for
     * every other appointment.
     */
    var renteNiaAdapter: RenteNiaGuestAdapter? = null

    companion object {

        const val UPCOMING_KEY = "upcoming"
        /**
         * This is returned to the caller on a plain back press, when hasRenteNia is false.
         */
        const val RESULT_CODE_APPOINTMENT_DETAIL = 999

        const val REQUEST_CODE_CALENDAR              = 9991
        const val LATITUDE_KEY                       = "latitude"
        const val LONGITUDE_KEY                       = "longitude"

    }

    lateinit var coordinator: ActivityRouter
    lateinit var binding: AppointmentDetailsBinding

    override fun getContentBinding(): ViewBinding
        = binding

    /**
     * When hasRenteNia is true, UpcomingCalendarHelper handles the exit. Otherwise the activity
     * sets RESULT_CODE_APPOINTMENT_DETAIL, finishes and plays the right-slide animation.
     */
    override fun onBackPressed() {
        if (hasRenteNia(this)) {
            UpcomingCalendarHelper.finishWithUpcoming(this)
        }else {
            setResult(RESULT_CODE_APPOINTMENT_DETAIL)
            finish()
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
        }
    }


    override fun onEvent() {}

    //ViewModels

    val viewModel: UpcomingViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {

        val binding = AppointmentDetailsBinding.inflate(layoutInflater)
        // The binding is stored before super.onCreate, so any call to getContentBinding during the
        // base class's onCreate finds the lateinit field already set instead of throwing.
        this.binding = binding

        super.onCreate(savedInstanceState)

        // Each observeLiveData2 call connects one view model LiveData to a handler that holds this
        // activity.
        observeLiveData2(
            viewModel.cancelResult,
            AppointmentCancelledHandler(this)
        )

        observeLiveData2(
            viewModel.rebookItemsResult,
            RebookAppointmentHandler(this)
        )

        observeLiveData2(
            viewModel.businessInfoResult,
            BusinessInfoHandler(this)
        )

        observeLiveData2(
            viewModel.serviceResult,
            BusinessServicesHandler(this)
        )

        binding.appBarLayout.backImageView.setImageDrawable(
            getDrawable(R.drawable.ic_cancel_cross_huckleberry))

        binding.appBarLayout.let { appBar ->

            appBar.vBottomShadow.visibility = View.GONE
            // action 0: close
            appBar.backLayout.setOnClickListener(
                UpcomingActionClickListener(this@UpcomingAppointmentActivity, 0))

        }

        // A missing extra gives null, and every later read goes through safe calls. An extra of a
        // different serializable type would make the cast throw.
        viewModel.upcomingModel = intent.getSerializableExtra(UPCOMING_KEY) as UpcomingModel?

        val appointmentType = viewModel.upcomingModel?.appointmentType ?: ""
        // The type is compared without regard to case. A null model yields "", which matches no
        // branch, so only the shared setup below runs.
        when {

            appointmentType.equals("RR", ignoreCase = true) -> DrawableLoader.bindAppointmentDetails(this,
                    RescheduleAction(this, viewModel.upcomingModel))

            appointmentType.equals("CRS", ignoreCase = true) -> {

                DrawableLoader.bindAppointmentDetails(this, ResourceLabels(this))

                binding.apply {
                    val guestList = viewModel.upcomingModel?.guestAppointments ?: emptyList()
                    // The isNotEmpty check is implied by size > 1, so this block runs only for two
                    // or more guests.
                    if (guestList.isNotEmpty() && guestList.size > 1) {
                        clAppointmentDetailsBtns.btnCancelReschedule.visibility = View.GONE
                        clRenteNia.clRenteNiaContainer.visibility = View.VISIBLE

                        // The count excludes cancelled guests, but the adapter below receives the
                        // full list. For example, three guests with one cancelled give a count of
                        // 2 while three rows are shown.
                        val activeGuestList = guestList.filter { !it.isCancelled }
                        val guestCount = activeGuestList.size
                        updateGuestCount(this@UpcomingAppointmentActivity, guestCount)

                        clRenteNia.rvRenteNia.apply { layoutManager = LinearLayoutManager(this@UpcomingAppointmentActivity, LinearLayoutManager.VERTICAL, false)
                            val guestAdapter = RenteNiaGuestAdapter(this@UpcomingAppointmentActivity, viewModel.upcomingModel?.guestAppointments ?: emptyList())
                            renteNiaAdapter = guestAdapter
                            guestAdapter.guestClickListener = RemoveGuestAction(this@UpcomingAppointmentActivity)
                            adapter = guestAdapter
                        }
                    }
                }
            }

            appointmentType.equals("CRW", ignoreCase = true) -> {

                // The dialect request starts before workshopResult is observed. LiveData still
                // delivers the latest value to an observer that subscribes late.
                viewModel.getDialects()

                observeLiveData2(
                    viewModel.workshopResult,
                    WorkshopResultHandler(this)
                )

            }
        }

        binding.apply {

            if (viewModel.upcomingModel != null) {

                if (viewModel.upcomingModel?.business?.businessImage != null) {
                    // The avatar address is built by joining "http:", the image path and the file
                    // name with no separator in between.
                    squareAvaBusiness.setAvatar(
                        "http:${viewModel.upcomingModel?.business?.businessImage?.path
                        }${viewModel.upcomingModel?.business?.businessImage?.fileName
                        }")

                } else {
                    squareAvaBusiness.setAvatar("")
                }

                squareAvaBusiness.invalidate()

                squareAvaBusiness.labelView.typeface = FontLoader.load(
                    "fonts/Graphik-Medium.otf",
                    this@UpcomingAppointmentActivity)

                viewModel.upcomingModel?.business?.businessName?.let {
                    squareAvaBusiness.text = it }

                // The avatar view's secondary text is hidden, so only the business name appears
                // under the image.
                squareAvaBusiness.findViewById<TextView>(ViewIds.tv_secondary_text).visibility = View.GONE

            }

            // This second invalidate runs even when the model is null, after the view has had no
            // avatar or name set.
            squareAvaBusiness.invalidate()

            // The paid-amount chip follows the same canReschedule check that later disables the
            // cancel/reschedule button.
            if (viewModel.canReschedule()) {
                val paidAmount = formatCurrency(viewModel.upcomingModel?.getAmountPaid())
                lServiceSectionHeader.chipPaid.setText(getString(R.string.partial_payment_paid_format, paidAmount))
                lServiceSectionHeader.chipPaid.visibility = View.VISIBLE
            } else {
                lServiceSectionHeader.chipPaid.visibility = View.GONE
            }

            rvAppointmentItems.layoutManager = LinearLayoutManager(
                this@UpcomingAppointmentActivity, RecyclerView.VERTICAL, false)

            rvAppointmentItems.adapter = AppointmentDetailAdapter(this@UpcomingAppointmentActivity)
                .apply {

                    val bookingItems = viewModel.upcomingModel?.appointments ?: emptyList()
                    // The items are added only when the list is non-empty. An empty or null list
                    // leaves the adapter with its initial contents.
                    if (bookingItems.size >= 1) {
                        appointments.addAll(bookingItems)
                        notifyDataSetChanged()
                    }

                }

            // A start date that fails to parse is logged and sent to Crashlytics, and the date row
            // shows an empty string.
            val dateLabel = try {
                DateFormatter.formatFullDate(
                    DateFormatter.parseDateTime(viewModel.upcomingModel?.startDate.orEmpty()))
            } catch (ex: ParseException) {
                Logger.log(ex)
                FirebaseCrashlytics.getInstance().recordException(ex)
                ""
            }
            lrDate.secondaryTextView?.setTextColor(ContextCompat.getColor(lrDate.context, R.color.slate_500))
            lrDate.secondaryText = dateLabel

            val startTime = viewModel.upcomingModel?.startDate.orEmpty()
            val endTime = viewModel.upcomingModel?.endDate.orEmpty()
            val displayTimeZone = viewModel.upcomingModel?.timeZoneCode.orEmpty()
            val startDate = viewModel.upcomingModel?.startDate.orEmpty()
            val endDate = viewModel.upcomingModel?.endDate.orEmpty()
            // This is the whole-minute difference between the end and the start. For example, a
            // start of 10:00 and an end of 11:30 give 5,400,000 ms / 60,000 = 90. The result is
            // negative if the end comes before the start, and 0 if either value fails to parse.
            var duration:Long = try {
                val date1 = DateFormatter.parseDateTime(endDate)
                val date2 = DateFormatter.parseDateTime(startDate)
                val diffInMillis = date1.time - date2.time
                val diffInMinutes = diffInMillis / (60 * 1000)
                diffInMinutes
            } catch (ex: ParseException) {
                Logger.log(ex)
                FirebaseCrashlytics.getInstance().recordException(ex)
                0
            }

            // The space before AM/PM is dropped and the suffix lowercased, so "10:00 AM" becomes
            // "10:00am". The zone code and the formatted duration in parentheses are then
            // appended.
            // The same parse failure, already reported above, leaves the time label empty.
            val timeLabel = try {
                DateFormatter.formatTimeRange(startTime, endTime).replace(" AM", "am").replace(" PM", "pm") + " " + displayTimeZone + " (" + formatDuration(duration.toInt()) + ")"
            } catch (ex: ParseException) {
                ""
            }
            lrTime.secondaryTextView?.setTextColor(ContextCompat.getColor(lrTime.context, R.color.slate_500))
            lrTime.secondaryText = timeLabel

            // A null isOutcall counts as not outcall, so the business address is shown. The row is
            // hidden only when isOutcall is true.
            if (viewModel.upcomingModel?.isOutcall != true) {
                val locationLabel = viewModel.upcomingModel?.business?.businessAddress ?: ""
                // This sets a single icon-font glyph as text in the location icon view.
                clAppointmentLocation.faLocationIcon.text = "\uf041"
                clAppointmentLocation.tvAppointmentLocationDescription.text = locationLabel
                // action 2: open location
                binding.clAppointmentLocation.clAppointmentLocationContainer.setOnClickListener(
                    UpcomingActionClickListener(
                        this@UpcomingAppointmentActivity,
                        2
                    ))
                clAppointmentLocation.clAppointmentLocationContainer.visibility = View.VISIBLE
            }else {
                clAppointmentLocation.clAppointmentLocationContainer.visibility = View.GONE
            }

            if (viewModel.canReschedule()) {
                clAppointmentDetailsBtns.btnCancelReschedule.setEnable(false)
            }

            // action 1: cancel or reschedule
            clAppointmentDetailsBtns.btnCancelReschedule.setOnClickListener(
                UpcomingActionClickListener(
                    this@UpcomingAppointmentActivity,
                    1))

            // action 3: add to calendar
            clAppointmentDetailsBtns.btnAddToCalendar.setOnClickListener(
                UpcomingActionClickListener(
                    this@UpcomingAppointmentActivity,
                    3))
        }

        // The contract is registered during onCreate because registerForActivityResult must be
        // called before the activity reaches STARTED. Results are passed to
        // AddToCalendarResultAction.
        resultContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AddToCalendarResultAction(this)
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_CALENDAR) {
            // The calendar event is added only when exactly two results come back and the first is
            // granted. The second result is not read.
            if (grantResults.size == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UpcomingCalendarHelper.addEventToCalendar(this)
            }
        }
    }
}
