package calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import dispatch.CallbackDispatcher
import widgets.DayDecorator
import java.util.Calendar

/**
 * The months of the vertical calendar, one MaterialCalendarView a row, from the current month on
 * (days before today can't be picked). Only one calendar holds a selection at a time: a tap goes
 * through CallbackDispatcher (kind 0), which clears the other calendars, records the day and its
 * row here and hands the day to [dateListener].
 */
class CalendarAdapter(
    private val inflater: LayoutInflater,
    private val dayDecorator: DayDecorator,
    val dateListener: DateSelectionListener
) : RecyclerView.Adapter<CalendarAdapter.MonthViewHolder>() {

    interface DateSelectionListener {
        fun onDateSelected(date: CalendarDate)

        fun onDateSelected(date: CalendarDay) {
            onDateSelected(CalendarDate(date.date))
        }
    }

    class MonthViewHolder(val calendarView: MaterialCalendarView) : RecyclerView.ViewHolder(calendarView)

    /** Every calendar view this adapter has created. */
    val calendarViews: MutableList<MaterialCalendarView> = ArrayList()

    /** The picked day, and the row of the calendar that shows it (-1: none). */
    var selectedDate: CalendarDay? = null
    var selectedPosition: Int = -1

    var selectedItem: CalendarDate?
        get() = selectedDate?.let { CalendarDate(it.date) }
        set(value) {
            selectedDate = value?.let { CalendarDay.from(it.dateValue) }
        }

    private var selectionEnabled = false

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        for (view in calendarViews) {
            view.selectionMode = selectionMode()
        }
    }

    /**
     * Selects the given day in the calendar of its month, clearing the others.
     */
    fun selectDate(date: CalendarDate) {
        val day = CalendarDay.from(date.dateValue)
        val today = CalendarDay.today()
        val position = (day.year - today.year) * 12 + day.month - today.month
        selectedDate = day
        selectedPosition = if (position in 0 until MONTH_COUNT) position else -1
        refresh()
    }

    /**
     * Brings the bound calendars in line with the current selection.
     */
    fun refresh() {
        for (view in calendarViews) {
            val date = selectedDate
            if (date != null && view.tag == selectedPosition) {
                if (view.selectedDate != date) {
                    view.setSelectedDate(date)
                }
            } else if (view.selectedDate != null) {
                view.clearSelection()
            }
        }
    }

    private fun selectionMode(): Int {
        return if (selectionEnabled) MaterialCalendarView.SELECTION_MODE_SINGLE else MaterialCalendarView.SELECTION_MODE_NONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val view = inflater.inflate(R.layout.layout_vertical_calendar_month, parent, false) as MaterialCalendarView
        view.setPagingEnabled(false)
        view.addDecorator(dayDecorator)
        view.setOnDateChangedListener(CallbackDispatcher(this))
        calendarViews.add(view)
        return MonthViewHolder(view)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val view = holder.calendarView
        view.tag = position
        view.selectionMode = selectionMode()

        val first = Calendar.getInstance()
        first.set(Calendar.DAY_OF_MONTH, 1)
        first.add(Calendar.MONTH, position)
        val last = first.clone() as Calendar
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH))
        val minimum = if (position == 0) CalendarDay.today() else CalendarDay.from(first)
        view.state().edit()
            .setMinimumDate(minimum)
            .setMaximumDate(CalendarDay.from(last))
            .commit()
        view.setCurrentDate(CalendarDay.from(first), false)

        val date = selectedDate
        if (date != null && position == selectedPosition) {
            view.setSelectedDate(date)
        } else {
            view.clearSelection()
        }
    }

    override fun getItemCount(): Int = MONTH_COUNT

    companion object {
        /** A year of months, the current one first. */
        const val MONTH_COUNT = 12
    }
}
