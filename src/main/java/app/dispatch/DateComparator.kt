package app.dispatch

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Orders the API's date-time strings ("yyyy-MM-ddTHH:mm:ss", seconds optional) from the earliest.
 * A value that does not parse sorts after those that do.
 */
object DateComparator : Comparator<Any?> {

    private fun parse(value: Any?): Date? {
        val text = value?.toString()?.replace('T', ' ') ?: return null
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(text)
            } catch (ignored: ParseException) {
            }
        }
        return null
    }

    override fun compare(first: Any?, second: Any?): Int {
        val firstDate = parse(first)
        val secondDate = parse(second)
        return when {
            firstDate == null && secondDate == null -> 0
            firstDate == null -> 1
            secondDate == null -> -1
            else -> firstDate.compareTo(secondDate)
        }
    }
}
