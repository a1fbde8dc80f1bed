/*
 * Shows a date picker dialog whose selectable range and initial date come from the fragment
 * arguments, as epoch milliseconds under min_date, max_date and selected_date. onAttach takes a
 * view model from the host activity, and onStart sizes the window to its content. onViewCreated
 * binds the inflated layout, applies the range and date, and hands OK and Cancel to
 * DatePickListener with ids 0 and 1.
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import activities.BaseActivity
import app.binding.DatePickerDialogBinding
import picker.RangedDatePickerViewModel
import com.app.schedulicity.R
import ui.viewmodel.BaseDialogFragment
import java.util.Calendar
import java.util.Date

class RangedDatePickerDialog : BaseDialogFragment() {

    lateinit var binding: DatePickerDialogBinding
    var viewModel: RangedDatePickerViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity as? BaseActivity
        val model = activity?.createViewModel()
        // createViewModel may return any model type; only a RangedDatePickerViewModel is kept,
        // otherwise viewModel stays null, as it does when the host is not a BaseActivity.
        if (model is RangedDatePickerViewModel) {
            viewModel = model
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_ranged_date_picker, container, false)
    }


    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.WRAP_CONTENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.attributes?.also {
            it.width = width
            it.height = height
            // Writing the attributes object back to the window is what applies the new width and
            // height.
            dialog?.window?.attributes = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DatePickerDialogBinding.bind(view)

        arguments?.let {
            val minDate = it.getLong("min_date")

            binding.datePicker.minDate = minDate
        }

        arguments?.let {
            val maxDate = it.getLong("max_date")

            binding.datePicker.maxDate = maxDate
        }

        arguments?.let {
            val selectedDate = it.getLong("selected_date")
            // Calendar months are zero-based, matching what DatePicker.updateDate expects, so the
            // month passes through unchanged.
            val mCalendar = Calendar.getInstance().apply {
                time = Date(selectedDate)
            }
            binding.datePicker.updateDate(
                mCalendar.get(
                    Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        binding.buttonOk.setOnClickListener(DatePickListener(this, 0))
        binding.buttonCancel.setOnClickListener(DatePickListener(this, 1))
    }


    companion object {

        const val TAG = "RangedDatePickerDialog"
    }
}
