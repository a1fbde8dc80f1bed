package app.ui.callbacks

import com.app.schedulicity.model.scheduling.Day
import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity

// Stores the currently selected days whenever a day is toggled.
class WaitListDaysSelectedHandler(
    private val activity: WaitListDayAvailabilityActivity
) : (Day, Boolean) -> Unit {
    /**
     * Ignores its arguments and copies the selector's whole current selection, so the view model
     * matches it.
     */
    override fun invoke(day: Day, selected: Boolean) {
        activity.viewModel.availableDays = activity.binding.daysSelector.value
    }

}
