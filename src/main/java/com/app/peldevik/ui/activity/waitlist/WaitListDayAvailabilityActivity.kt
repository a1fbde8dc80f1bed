/*
 * Lets the user pick waitlist availability, either a range (next 7 or next 30 days) with weekday
 * checkboxes, or one specific date, and returns the choice as a DayAvailability. onCreate restores
 * a previous choice passed in the intent, or else defaults to the next 7 days. The selection state
 * lives in viewModel fields (isSpecificDay, range, selectedDate, availableDays), which the mode
 * methods change and onSubmit reads. The mode methods also switch which selector is visible and
 * required, and extraValidations checks that the active selector holds a value.
 */
package com.app.schedulicity.ui.activity.waitlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import activities.BaseActivity
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.Day
import com.app.peldevik.model.scheduling.DayAvailability
import com.app.schedulicity.ui.components.CustomButton
import com.app.peldevik.view_model.WaitListDayAvailabilityViewModel
import app.binding.ServiceAvailabilityBinding
import app.ui.callbacks.WaitListDayAvailabilityActivityBase
import app.ui.callbacks.WaitListDayAvailabilityClickListener
import app.ui.callbacks.WaitListDaysSelectedHandler
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.util.Date
import activity.support.ActivityLiveDataObserver
import app.viewmodel.base.StateViewModel

class WaitListDayAvailabilityActivity : WaitListDayAvailabilityActivityBase() {

    companion object {
        /**
         * The same key is used to read the incoming prior selection in onCreate and to write the
         * result in onSubmit.
         */
        const val INTENT_EXTRA_DAY_AVAILABILITY = "INTENT_EXTRA_DAY_AVAILABILITY"
    }

    /**
     * Assigned in onCreate right after super.onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WaitListDayAvailabilityViewModel

    lateinit var binding: ServiceAvailabilityBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        // Inflated before super.onCreate, so getContentBinding can return it from that point on.
        binding = ServiceAvailabilityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WaitListDayAvailabilityViewModel::class.java)
        // getSerializable yields null when there are no extras or no entry under the key, and that
        // falls through to the default branch below.
        intent?.extras?.getSerializable(INTENT_EXTRA_DAY_AVAILABILITY)?.let { dayAvailability ->
            when (dayAvailability) {
                is DayAvailability.SpecificDay -> {
                    viewModel.selectedDate = dayAvailability.date
                    // Mode switching runs before the date is set, so the date selector is already
                    // visible and required when it receives the value.
                    showSpecificDayMode()
                    binding.dateSelector.setDate(dayAvailability.date)
                }
                is DayAvailability.MultipleDays -> {
                    viewModel.availableDays = dayAvailability.availableDays
                    // Any range other than NEXT_7_DAYS restores the 30-day option.
                    if (dayAvailability.range ==
                            DayAvailability.MultipleDays.Range.NEXT_7_DAYS) {
                        selectNext7Days()
                    } else {
                        selectNext30Days()
                    }
                    // Each weekday checkbox mirrors membership in the restored set; for example,
                    // availableDays of {MONDAY, FRIDAY} leaves only those two checked.
                    with(binding.daysSelector) {
                        val availableDays = dayAvailability.availableDays
                        findViewById<AppCompatCheckBox>(R.id.check_box_sunday).isChecked =
                                availableDays.contains(Day.SUNDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_monday).isChecked =
                                availableDays.contains(Day.MONDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_tuesday).isChecked =
                                availableDays.contains(Day.TUESDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_wednesday).isChecked =
                                availableDays.contains(Day.WEDNESDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_thursday).isChecked =
                                availableDays.contains(Day.THURSDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_friday).isChecked =
                                availableDays.contains(Day.FRIDAY)
                        findViewById<AppCompatCheckBox>(R.id.check_box_saturday).isChecked =
                                availableDays.contains(Day.SATURDAY)
                    }
                }
            }
            // Runs only when an incoming selection was applied, after the views already reflect
            // it.
            saveFormState()
        } ?: run {
            selectNext7Days()// default selection is Next 7 days
            // A fresh form starts invalid, and listeners are attached only in this branch.
            formHelper.formValid = false
            formHelper.attachListeners()
        }
        binding.appBarLayout.titleTextView.text = getString(R.string.my_available_days)
        CalligraphyUtils.applyFontToTextView(this, binding.appBarLayout.titleTextView,
                "fonts/Graphik-Medium.otf")
        binding.appBarLayout.backImageView.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_cancel_cross_huckleberry))
        // Each listener gets an integer tag: 0 for back, 1 for the date selector, and 2 shared by
        // the three range options.
        binding.appBarLayout.backLayout.setOnClickListener(
                WaitListDayAvailabilityClickListener(this, 0))
        binding.rangeNext7Days.text = getString(R.string.range_next_7_days)
        binding.rangeNext30Days.text = getString(R.string.range_next_30_days)
        binding.specificDay.text = getString(R.string.specific_day)
        binding.daysSelector.errorString = getString(R.string.please_select_your_availability)
        binding.dateSelector.setOnClickListener(
                WaitListDayAvailabilityClickListener(this, 1))
        with(
                WaitListDayAvailabilityClickListener(this, 2)) {
            binding.rangeNext7Days.setOnClickListener(this)
            binding.rangeNext30Days.setOnClickListener(this)
            binding.specificDay.setOnClickListener(this)
        }
        binding.daysSelector.onDaySelected = WaitListDaysSelectedHandler(this)
        viewModel.dateLiveData.observe(this,
                ActivityLiveDataObserver(this))


    }

    /**
     * Acts only on success. If the active mode's value in the view model is null, daysAvailability
     * stays null and a null extra is returned.
     */
    override fun onSubmit(success: Boolean) {
        if (success) {
            var daysAvailability: DayAvailability? = null
            if (viewModel.isSpecificDay) {
                viewModel.selectedDate?.let {
                    daysAvailability = DayAvailability.SpecificDay(it)
                }
            } else {
                viewModel.availableDays?.let {
                    daysAvailability =
                            DayAvailability.MultipleDays(viewModel.range,
                                    it)
                }
            }
            val intent = Intent()
            intent.putExtra(INTENT_EXTRA_DAY_AVAILABILITY, daysAvailability)
            // The result code is RESULT_FIRST_USER, not RESULT_OK, so the caller must check for
            // that code to read the extra.
            setResult(Activity.RESULT_FIRST_USER, intent)
            finish()
        }
    }

    /**
     * Clears all range checks and leaves specific-day mode before checking this option, so exactly
     * one option ends up checked.
     */
    fun selectNext7Days() {
        clearRangeChecks()
        showDaysMode()
        binding.rangeNext7Days.isChecked = true
        viewModel.range = DayAvailability.MultipleDays.Range.NEXT_7_DAYS
    }

    fun selectNext30Days() {
        clearRangeChecks()
        showDaysMode()
        binding.rangeNext30Days.isChecked = true
        viewModel.range = DayAvailability.MultipleDays.Range.NEXT_30_DAYS
    }

    /**
     * Only the required flags and the visibility change here. availableDays and selectedDate in
     * the view model are kept, so switching modes does not erase the other mode's value.
     */
    fun showSpecificDayMode() {
        clearRangeChecks()
        viewModel.isSpecificDay = true
        binding.daysSelector.required = false
        binding.dateSelector.required = true
        binding.availableDaysLabel.text = getString(R.string.my_available_day)
        binding.availableDaysTopSeparator.visibility = View.GONE
        binding.availableDaysBottomSeparator.visibility = View.GONE
        binding.dateSelector.visibility = View.VISIBLE
        binding.daysSelector.visibility = View.GONE
        binding.specificDay.isChecked = true
    }

    /**
     * The inverse of showSpecificDayMode for visibility and required flags. It does not touch the
     * range checks, which the select methods set afterwards.
     */
    fun showDaysMode() {
        viewModel.isSpecificDay = false
        binding.dateSelector.required = false
        binding.daysSelector.required = true
        binding.availableDaysLabel.text = getString(R.string.my_available_days)
        binding.availableDaysTopSeparator.visibility = View.VISIBLE
        binding.availableDaysBottomSeparator.visibility = View.VISIBLE
        binding.dateSelector.visibility = View.GONE
        binding.daysSelector.visibility = View.VISIBLE
    }

    /**
     * Unchecks all three options so that the caller can check exactly one.
     */
    fun clearRangeChecks() {
        binding.rangeNext7Days.isChecked = false
        binding.rangeNext30Days.isChecked = false
        binding.specificDay.isChecked = false
    }

    /**
     * In specific-day mode this checks the date stored in the view model, while in days mode it
     * checks the selector's current checkboxes rather than viewModel.availableDays. The error
     * message appears only when showErrors is true.
     */
    override fun extraValidations(showErrors: Boolean): Boolean {
        if (viewModel.isSpecificDay) {
            if (viewModel.selectedDate == null) {
                if (showErrors) {
                    showMessage(getString(R.string.please_select_your_availability),
                            BaseActivity.MessageType.ERROR)
                }
                return false
            }
        } else {
            if (binding.daysSelector.getSelectedDays().isEmpty()) {
                if (showErrors) {
                    showMessage(getString(R.string.please_select_your_availability),
                            BaseActivity.MessageType.ERROR)
                }
                return false
            }
        }
        return true
    }

    override fun onEvent() {

    }

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_waitlist_day_availability)
    }

    override fun getContentBinding(): ViewBinding {
        return binding
    }

    /**
     * The same buttonApply view is toggled by setButtonEnabled.
     */
    override val submitButton: CustomButton get() {
        return binding.buttonApply
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding.buttonApply.setEnable(enabled)
    }

    /**
     * One view-model instance serves as both the state holder and the value returned from
     * createViewModel.
     */
    override fun getStateHolder(): StateViewModel {
        return viewModel
    }

    override fun createViewModel(): ViewModel {
        return viewModel
    }
}
