/*
 * Shows one wait-list class request read-only and lets the user cancel it. The WaitListModel
 * arrives as a serialized intent extra and is stored on the view model. When it is present, its
 * appointments, price, dates, duration and expiry fill the labelled rows. Canceling goes through a
 * dialog action, and the view model's requestResult is observed so CancelClassCallback can react
 * to the outcome.
 */
package com.app.schedulicity.ui.activity.waitlist.detail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.RequestDetailsBinding
import activity.support.ClickCallbackListener
import app.norm.support.DateFormatter
import app.norm.support.formatCurrency
import app.norm.support.formatDuration
import app.utils.observeLiveData2
import app.waitlist.detail.CancelClassCallback
import app.waitlist.detail.ShowCancelClassDialogAction
import waitlistdetail.WaitListDetailActivityBase
import app.waitlist.detail.bindExpirationDate
import app.waitlist.detail.bindWaitListRow
import app.waitlist.detail.setupDetailHeader
import com.app.schedulicity.R
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.peldevik.view_model.WaitListRequestClassDetailViewModel

class WaitListRequestClassDetailActivity : WaitListDetailActivityBase() {

    public lateinit var waitListRequestClassDetailViewModel: WaitListRequestClassDetailViewModel

    public lateinit var binding: RequestDetailsBinding

    public override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_waitlist_class_request_detail)
    }

    override fun getContentBinding(): ViewBinding = binding

    public override fun onCreate(savedInstanceState: Bundle?) {

        // Must precede super.onCreate, since getContentBinding hands out this lateinit field and
        // reading it unset throws.
        binding = RequestDetailsBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model instance is returned across
        // configuration changes.
        waitListRequestClassDetailViewModel = ViewModelProvider(this).get(WaitListRequestClassDetailViewModel::class.java)

        setupDetailHeader(this, binding.appBarLayout) { finish() }

        // The nullable cast yields null when the extra is absent. In that case the rows below stay
        // unbound, but the cancel button and the observer are still wired.
        waitListRequestClassDetailViewModel.waitListModel = intent.getSerializableExtra(INTENT_WAIT_LIST_CLASS_DETAIL) as WaitListModel?

        waitListRequestClassDetailViewModel.waitListModel?.let { requestDetailModel ->

            bindWaitListRow(this, binding.squareAvaBusiness, requestDetailModel)

            binding.lrDesClass.text = getString(R.string.wait_list_request_class)

            binding.lrDesClass.secondaryText = (
                (requestDetailModel.appointments?.let { data ->
                    val builder = StringBuilder()
                    // Each appointment becomes "class with provider", and entries are joined by
                    // newlines with none after the last. A missing provider leaves the entry
                    // ending in "with". Two appointments give two lines; one appointment gives a
                    // single line with no newline. Missing appointments give an empty string.
                    data.forEachIndexed { index, datum ->
                        builder.append(datum.serviceOrClassName.toString())
                            .append(" ${getString(R.string._with_)} ")
                            .append(datum.provider?.name ?: "")
                        if (index != (data.size - 1)) {
                            builder.append("\n")
                        }
                    }
                    builder.toString()
                } ?: "")
            )

            binding.lrTotClass.text = getString(R.string.wait_list_request_total_for_class)
            binding.lrTotClass
                .secondaryText = (
                    getString(
                        R.string.format_currency,
                        formatCurrency(requestDetailModel.price)
                    )
                )

            binding.lrDate.text = getString(R.string.date)
            // A missing start date is passed on as an empty string rather than skipped.
            binding.lrDate.secondaryText = (
                DateFormatter.formatSpecificDay(
                    DateFormatter.parseDateTime(
                        requestDetailModel.startDate ?: ""
                    )
                )
            )
            binding.lrTime.text = getString(R.string.time)
            // The formatted range has AM and PM lowercased, then the formatted duration is
            // appended in parentheses after a space. Missing start or end dates are passed as
            // empty strings.
            binding
                .lrTime.secondaryText = (
                    DateFormatter.formatTimeRange(
                        requestDetailModel.startDate ?: "",
                        requestDetailModel.endDate ?: ""
                    ).replace(
                        "AM",
                        "am"
                    ).replace(
                        "PM",
                        "pm"
                    ) + " (${
                        formatDuration(requestDetailModel.duration)
                    })"
                )

            bindExpirationDate(binding.lrReqExpires, requestDetailModel)
        }

        // A new dialog action is built on each click.
        binding.btnCancelRequest.setOnClickListener { ShowCancelClassDialogAction(this).invoke() }

        observeLiveData2(waitListRequestClassDetailViewModel.requestResult, CancelClassCallback(this))
    }

    override fun onEvent() {
        // no op
    }

    companion object {
        public const val INTENT_WAIT_LIST_CLASS_DETAIL: String = "INTENT_WAIT_LIST_CLASS_DETAIL"
    }
}
