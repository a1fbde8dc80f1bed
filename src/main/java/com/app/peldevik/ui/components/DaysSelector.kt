/*
 * Provides a day-of-week picker built from seven checkboxes that acts as a field in the validation
 * framework. Each checkbox is handed to `DaySelectionBinder` with its day index, and
 * `selectionMap` holds the checked state per `Day`. A change reaches `notifySelectionChanged`,
 * which notifies the day callback first and then the value-changed listener with the current
 * validity. The field's value is the set of days mapped to true.
 */
package com.app.schedulicity.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.Day
import listeners.DaySelectionBinder
import app.resources.ViewIds
import app.validation.ValidatableField
import app.validation.ValidationError

class DaysSelector(
    context: Context,
    attrs: AttributeSet
): ConstraintLayout(context, attrs), ValidatableField {

    /**
     * A day that is missing or mapped to false counts as unselected in `getSelectedDays`.
     */
    val selectionMap = HashMap<Day, Boolean>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_days_selector, this, true)

        // Binding is skipped in the layout editor preview, where these listeners are not needed.
        if (!isInEditMode) {
            // Indexes 0 to 6 pair with the Sunday to Saturday checkboxes in that order.
            DaySelectionBinder.bind(this, 0, findViewById<AppCompatCheckBox>(ViewIds.check_box_sunday))
            DaySelectionBinder.bind(this, 1, findViewById<AppCompatCheckBox>(ViewIds.check_box_monday))
            DaySelectionBinder.bind(this, 2, findViewById<AppCompatCheckBox>(ViewIds.check_box_tuesday))
            DaySelectionBinder.bind(this, 3, findViewById<AppCompatCheckBox>(ViewIds.check_box_wednesday))
            DaySelectionBinder.bind(this, 4, findViewById<AppCompatCheckBox>(ViewIds.check_box_thursday))
            DaySelectionBinder.bind(this, 5, findViewById<AppCompatCheckBox>(ViewIds.check_box_friday))
            DaySelectionBinder.bind(this, 6, findViewById<AppCompatCheckBox>(ViewIds.check_box_saturday))
        }
    }

    /**
     * Call a function whenever the checked state changed for a specific widget
     */
    var onDaySelected: ((day: Day, checked: Boolean) -> Unit)? = null

    override val customValidationMessages: MutableMap<ValidationError, String> = LinkedHashMap()

    override var errorString: String = ""
    private var onValueChangedListener: ((ValidatableField, Boolean) -> Unit)? = null
    override var required: Boolean = true
    override var valueChanged: Boolean = false

    override fun isValid(): Boolean {
        // An empty selection is invalid only while `required` is true; with `required` false, no
        // days still passes.
        return (value.isNotEmpty() || !required)
    }

    /**
     * Uses the default validation behavior
     */
    override fun validate(showErrors: Boolean): Boolean {
        return super.validate(showErrors)
    }

    override val value: Set<Day> get() {
        return getSelectedDays()
    }

    override fun refresh() {

    }

    override fun setTouched(touched: Boolean) {

    }

    override fun isVisible(): Boolean {
        // The field counts as visible only when at least one day is selected.
        return value.isNotEmpty()
    }

    override fun setOnValueChangedListener(listener: (field: ValidatableField, valid: Boolean) -> Unit) {
        this.onValueChangedListener = listener
    }

    fun notifySelectionChanged(isChecked: Boolean, day: Day) {
        onDaySelected?.invoke(day, isChecked)
        // Passes false to `validate`, so the listener gets validity without asking for errors to
        // be shown.
        onValueChangedListener?.invoke(this, validate(false))
    }

    fun getSelectedDays(): Set<Day> {
        val filteredMap = selectionMap.filter { it.value }

        // Returns a new set, so callers cannot change `selectionMap` through it.
        return HashSet(filteredMap.keys)
    }

}
