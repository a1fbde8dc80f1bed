package calendar

import java.io.Serializable
import java.util.Date

/**
 * A day picked in the vertical calendar, held as the Date of that day's start.
 */
class CalendarDate(val dateValue: Date) : Serializable {

    val date: Date?
        get() = dateValue

    companion object {
        @JvmStatic
        fun fromEpochMillis(millis: Long): CalendarDate = CalendarDate(Date(millis))
    }
}
