package listeners

import androidx.appcompat.widget.AppCompatCheckBox
import com.app.schedulicity.model.scheduling.Day
import com.app.schedulicity.ui.components.DaysSelector

/**
 * Ties one weekday check box to a DaysSelector: the box's state is the day's entry in the
 * selection, and every change is reported through the selector.
 */
object DaySelectionBinder {
    /**
     * @param dayIndex the day's position in Day, from 0 for Sunday to 6 for Saturday
     */
    fun bind(selector: DaysSelector, dayIndex: Int, box: AppCompatCheckBox) {
        val day = Day.values()[dayIndex]
        box.setOnCheckedChangeListener { _, isChecked ->
            selector.selectionMap[day] = isChecked
            selector.notifySelectionChanged(isChecked, day)
        }
    }
}
