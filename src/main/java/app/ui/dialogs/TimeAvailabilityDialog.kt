/*
 * Lets the user pick one or more of four time ranges, with an Anytime box that mirrors whether all
 * four are on. The four boolean flags hold the state. onCreate loads them from the arguments,
 * checkbox clicks update them, and onViewCreated pushes them into the checkboxes. The apply button
 * is wired to TimeSlotListener, which uses the helpers at the end of the class: checkRanges,
 * markErrorsHidden, availabilityViewModel and selectedAvailability. The view model comes from the
 * hosting BaseActivity in onAttach. Error display depends on errorsHidden: while it is false, each
 * newly checked range re-runs validation.
 */
package app.ui.dialogs

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import activities.BaseActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.TimeAvailabilityBinding
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.TimeAvailabilityModel
import picker.TimeAvailabilityViewModel

class TimeAvailabilityDialog : DialogFragment() {

    private lateinit var binding: TimeAvailabilityBinding
    /**
     * This stays null unless the activity is a BaseActivity whose createViewModel returns a
     * TimeAvailabilityViewModel.
     */
    private var viewModel : TimeAvailabilityViewModel? = null

    /**
     * These flags, not the checkboxes, are what selectedAvailability and validation read. The
     * checkboxes are kept in sync with them.
     */
    private var range8Through11 = false
    private var range11Through14 = false
    internal var range14Through17 = false
    internal var range17Through21 = false

    // Validation errors are only shown again once apply has been attempted
    private var errorsHidden = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            if (it is BaseActivity) {
                val newViewModel = it.createViewModel();
                if (newViewModel != null && newViewModel is TimeAvailabilityViewModel) {
                    viewModel = newViewModel;
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys read as false, and with no arguments at all every range starts unselected.
        arguments?.let {
            range8Through11 = it.getBoolean("range_8_through_11")
            range11Through14 = it.getBoolean("range_11_through_14")
            range14Through17 = it.getBoolean("range_14_through_17")
            range17Through21 = it.getBoolean("range_17_through_21")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_time_availability, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Width comes from a dimension resource and height wraps the content. The attributes
        // object is assigned back to the window so the change takes effect, and doing this in
        // onResume reapplies it every time the dialog resumes.
        dialog?.window?.attributes?.apply {
            width = resources.getDimensionPixelSize(R.dimen.time_availability_width)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding = TimeAvailabilityBinding.bind(view)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        context?.let {
            // SRC_ATOP tints only the icon's opaque pixels with the accent color, so the icon
            // keeps its shape.
            val filter = PorterDuffColorFilter(ContextCompat.getColor(it, R.color.light_accent_color), PorterDuff.Mode.SRC_ATOP)
            binding.imageWarningIcon.colorFilter = filter
        }

        // Anytime drives all four ranges: its new checked state is copied into every flag and
        // checkbox. Checking it selects everything, and unchecking it clears everything.
        binding.timeRangeAnytime.setOnClickListener {
            val enabled = binding.timeRangeAnytime.isChecked()
            range8Through11 = enabled
            range11Through14 = enabled
            range14Through17 = enabled
            range17Through21 = enabled
            binding.timeRange8Through11.setChecked(enabled)
            binding.timeRange11Through14.setChecked(enabled)
            binding.timeRange14Through17.setChecked(enabled)
            binding.timeRange17Through21.setChecked(enabled)
            onRangeChanged(enabled)
        }

        // Each range click copies its checkbox state into its flag before calling onRangeChanged,
        // which reads the flags.
        binding.timeRange8Through11.setOnClickListener {
            range8Through11 = binding.timeRange8Through11.isChecked()
            onRangeChanged(binding.timeRange8Through11.isChecked())
        }
        binding.timeRange11Through14.setOnClickListener {
            range11Through14 = binding.timeRange11Through14.isChecked()
            onRangeChanged(binding.timeRange11Through14.isChecked())
        }
        binding.timeRange14Through17.setOnClickListener {
            range14Through17 = binding.timeRange14Through17.isChecked()
            onRangeChanged(binding.timeRange14Through17.isChecked())
        }
        binding.timeRange17Through21.setOnClickListener {
            range17Through21 = binding.timeRange17Through21.isChecked()
            onRangeChanged(binding.timeRange17Through21.isChecked())
        }

        // The dialog saves the ranges and closes only when at least one range is selected.
        binding.buttonApply.setOnClickListener(TimeSlotListener(this, 0))
        binding.buttonCancel.setOnClickListener {
            dismiss()
        }

        // setChecked does not fire the click listeners, so restoring the initial states triggers
        // no validation. Anytime is then derived from the flags; for example, true, true, false,
        // true leaves it unchecked.
        binding.timeRange8Through11.setChecked(range8Through11)
        binding.timeRange11Through14.setChecked(range11Through14)
        binding.timeRange14Through17.setChecked(range14Through17)
        binding.timeRange17Through21.setChecked(range17Through21)
        updateAnytimeState()
    }

    internal fun onRangeChanged(isChecked: Boolean) {
        updateAnytimeState()
        // Only a check re-runs validation, because adding a range can only clear the error.
        // Unchecking leaves the shown error state as it is until the next apply.
        if (isChecked && !errorsHidden) validateRanges()
    }

    private fun updateAnytimeState() {
        binding.timeRangeAnytime.setChecked(range8Through11 && range11Through14 && range14Through17 && range17Through21)
    }

    private fun validateRanges() : Boolean {
        val valid = range8Through11 || range11Through14 || range14Through17 || range17Through21
        val error = !valid
        // With nothing selected (all four false), the error shows, the description turns INVISIBLE
        // so it keeps its space, and false is returned. Any single true flag hides the error
        // again.
        binding.timeAvailabilityErrorMessage.visibility = if (error) View.VISIBLE else View.GONE
        binding.timeAvailabilityDescription.visibility = if (error) View.INVISIBLE else View.VISIBLE
        return valid
    }

    companion object {
        const val TAG = "TimeAvailabilityDialog"
    }

    /** The range check of the apply button, for TimeSlotListener: shows or hides the error and returns whether a range is selected. */
    fun checkRanges(): Boolean = validateRanges()

    /** Sets whether validation errors stay hidden until the next apply, for TimeSlotListener. */
    fun markErrorsHidden(hidden: Boolean) {
        errorsHidden = hidden
    }

    /** The view model the chosen ranges are saved to, or null when the activity supplies none. */
    fun availabilityViewModel(): TimeAvailabilityViewModel? = viewModel

    /** The four range flags as a model, in time order from 8-11 through 17-21. */
    fun selectedAvailability(): TimeAvailabilityModel =
        TimeAvailabilityModel(range8Through11, range11Through14, range14Through17, range17Through21)
}
