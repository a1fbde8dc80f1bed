/*
 * Holds the wait-list day choice: a specific date, or a range of days that defaults to the next 7,
 * plus the days on offer. The date picker calls onDateSelected, which stores the date in the field
 * and posts it to dateLiveData.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import app.viewmodel.base.StateViewModel
import com.app.schedulicity.model.scheduling.Day
import com.app.peldevik.model.scheduling.DayAvailability
import picker.RangedDatePickerViewModel
import java.util.Date

class WaitListDayAvailabilityViewModel : StateViewModel(),
    RangedDatePickerViewModel {

    var selectedDate: Date? = null
    var availableDays: Set<Day>? = null
    var isSpecificDay = false
    var range: DayAvailability.MultipleDays.Range = DayAvailability.MultipleDays.Range.NEXT_7_DAYS
    val dateLiveData = MutableLiveData<Date>()

    override fun onDateSelected(date: Date) {
        selectedDate = date
        dateLiveData.postValue(date)
    }
}
