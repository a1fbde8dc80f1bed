/*
 * Shows the details of a wait-list request that arrives as a serialized WaitListModel intent
 * extra, and lets the user cancel it. onCreate inflates the binding, gets the view model and
 * stores the model on it, then fills rows for services, total price, duration, available days,
 * time range and expiry. The cancel button opens a confirmation dialog, and the view model's
 * requestResult LiveData is observed so the screen can react once cancellation completes. If the
 * extra is missing, the rows are left unbound, but the cancel button and the observer are still
 * set up.
 */
package com.app.schedulicity.ui.activity.waitlist.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.ServiceRequestDetailsBinding
import app.norm.support.DateFormatter
import app.norm.support.formatCurrency
import app.norm.support.formatDuration
import app.prefs.ErrorLogger
import app.utils.observeLiveData2
import app.waitlist.detail.BaseActivity
import app.waitlist.detail.GetStringFunction
import app.waitlist.detail.ShowCancelServiceDialogAction
import app.waitlist.detail.WaitListCanceledFunction
import app.waitlist.detail.bindExpirationDate
import app.waitlist.detail.bindWaitListRow
import app.waitlist.detail.setupDetailHeader
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.Day
import com.app.peldevik.model.scheduling.DayAvailability
import com.app.peldevik.model.waitlist.ClientTimeAvailabilityModel
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.peldevik.view_model.WaitLisRequestDetailViewModel

/**
 *  Display Pending wait list
 * [BaseActivity]
 */
class WaitListRequestDetailActivity : BaseActivity() {
    companion object {
        /**
         * Extra key for the serialized WaitListModel that onCreate casts and hands to the view
         * model.
         */
        const val INTENT_WAIT_LIST_DETAIL = "INTENT_WAIT_LIST_DETAIL"
        const val INTENT_WAIT_LIST_EXPIRED = "INTENT_WAIT_LIST_EXPIRED"
        const val RESULT_CODE_WAITLIST_DETAIL = 100
    }

    override val telemetryPage: String get() =
        getString(R.string.telemetry_page_waitlist_service_request_detail)

    override fun getContentBinding(): ViewBinding = binding

    /**
     * Assigned as the first step of onCreate; getContentBinding returns it, so it must be set
     * before the base class can call that method.
     */
    lateinit var binding: ServiceRequestDetailsBinding

    lateinit var waitListRequestDetailViewModel: WaitLisRequestDetailViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that the lateinit binding is already set if the base
        // onCreate asks for the content binding.
        binding = ServiceRequestDetailsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        this.waitListRequestDetailViewModel = ViewModelProvider(
            this
        )[WaitLisRequestDetailViewModel::class.java]
        setupDetailHeader(
            context = this,
            appBarBinding = binding.appBarLayout,
            backNavigationHandler = { finish() })
        // fetching data from intent extras
        waitListRequestDetailViewModel.waitListModel =
            intent.getSerializableExtra(INTENT_WAIT_LIST_DETAIL) as WaitListModel?

        waitListRequestDetailViewModel.waitListModel?.let { data ->

            bindWaitListRow(this, binding.squareAvaBusiness, waitListModel = data)
            binding.lrDesService.text = getString(waitListRequestDetailViewModel.getServiceDetailTitle())

            val connector = getString(R.string._with_)
            binding.lrDesService.secondaryText = waitListRequestDetailViewModel.let {
                // Index of the last appointment, used to avoid a trailing newline; for an empty
                // list it is -1 and the loop below never runs.
                val lastIndex = it.waitListModel?.appointments?.let { it.size.minus(1) }
                val stringBuilder = StringBuilder()
                // Builds one line per appointment as "service with provider", so two appointments
                // give "Cut with X\nColor with Y"; a null provider leaves the name part empty.
                it.waitListModel?.appointments?.forEachIndexed { index, model ->
                    stringBuilder.append(model.serviceOrClassName)
                    stringBuilder.append(" $connector ")
                    stringBuilder.append(model.provider?.name.orEmpty())
                    if (index != lastIndex) {
                        stringBuilder.append("\n")
                    }
                }
                stringBuilder.toString()
            }

            // Total
            binding.lrTotService.text = getString(
                if (waitListRequestDetailViewModel.isRequested) R.string.wait_list_request_total_for_services
                else R.string.wait_list_request_total_for_service
            )
            val priceString = formatCurrency(data.price)

            // Variable-priced requests use the "starts at" wording around the same formatted
            // amount.
            binding.lrTotService.secondaryText = if (data.isVariablePrice) {
                getString(
                    R.string.starts_at_amount_format,
                    priceString
                )
            } else {
                getString(R.string.format_currency, priceString)
            }

            // duration
            binding.lrDurService.secondaryText = if (data.duration != -1) {
                formatDuration(data.duration)
            } else {
                getString(R.string.wait_list_request_duration_vary)
            }

            // days
            val days = data.daysOfWeek
            if (days != null) {
                // Picks a single date when the start and end parse to the same instant; otherwise
                // it builds the set of flagged weekdays.
                val dayAvailability = waitListRequestDetailViewModel.run {
                    val selectedDays: HashSet<Day> = HashSet()
                    try {
                        val startDate = DateFormatter.parseDateTime(waitListModel?.startDate.orEmpty())
                        val endDate = DateFormatter.parseDateTime(waitListModel?.endDate.orEmpty())
                        if (startDate.compareTo(endDate) == 0) {
                            // means one time day
                            val selectedDate =
                                DateFormatter.parseDateTime(waitListModel?.startDate.orEmpty())
                            return@run DayAvailability.SpecificDay(date = selectedDate)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e, e)
                    }

                    if (days.monday)
                        selectedDays.add(Day.MONDAY)
                    if (days.tuesday)
                        selectedDays.add(Day.TUESDAY)
                    if (days.wednesday)
                        selectedDays.add(Day.WEDNESDAY)
                    if (days.thursday)
                        selectedDays.add(Day.THURSDAY)
                    if (days.friday)
                        selectedDays.add(Day.FRIDAY)
                    if (days.saturday)
                        selectedDays.add(Day.SATURDAY)
                    if (days.sunday)
                        selectedDays.add(Day.SUNDAY)
                    // With no weekday flags set, the available-day set is empty.
                    return@run DayAvailability.MultipleDays(
                        range = DayAvailability.MultipleDays.Range.NEXT_7_DAYS,
                        availableDays = selectedDays
                    )
                }
                // Only the single-date case changes the row title; the multi-day case keeps the
                // layout's title and sets only the secondary text.
                if (dayAvailability is DayAvailability.SpecificDay) {
                    binding.lrAvaDays.text = getString(R.string.my_available_day)
                    binding.lrAvaDays.secondaryText =
                        DateFormatter.formatSpecificDay((dayAvailability.date))
                } else if (dayAvailability is DayAvailability.MultipleDays) {
                    binding.lrAvaDays.secondaryText =
                        dayAvailability.formatDays(GetStringFunction(this))
                }
            }
            // time
            data.clientTimeAvailability?.let { availability ->
                ClientTimeAvailabilityModel(null, null).toTimeAvailability(availability).getRangeLabel()?.let { res ->
                    binding.lrAvaTimes.secondaryText =
                        getString(res).replace(", ", "\n", false)
                }
            }
            // status
            bindExpirationDate(binding.lrReqExpires, data)
        }

        binding.btnCancelRequest.setOnClickListener(
            { ShowCancelServiceDialogAction(this).invoke() }
        )

        // Results of a cancel request posted to requestResult are passed to
        // WaitListCanceledFunction for this activity.
        observeLiveData2(waitListRequestDetailViewModel.requestResult, WaitListCanceledFunction(this))
    }


    override fun onEvent() {

    }

}
