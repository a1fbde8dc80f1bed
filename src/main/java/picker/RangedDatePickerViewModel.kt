package picker

import java.util.Date

/**
 * A view model that takes the date picked in RangedDatePickerDialog. The dialog's listener hands
 * the date on as selectDate, which reaches the implementor's onDateSelected.
 */
interface RangedDatePickerViewModel {
    fun onDateSelected(date: Date)

    fun selectDate(date: Date) = onDateSelected(date)
}
