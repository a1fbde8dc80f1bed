/*
 * Converts between Date values and display or API strings in US locale. Every call builds a fresh
 * SimpleDateFormat, so no formatter instance is shared between threads. parseDateTime reads the
 * form that getFormattedDateTime writes, and formatTimeRange relies on it.
 */
package app.norm.support

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
	/**
	 * Replacing "T" with a space lets the API's T-separated form match the space-separated
	 * pattern.
	 */
	fun parseDateTime(dateString: String) =
		SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
			.parse(dateString.replace("T", " ")) ?: Date()

	fun formatTimeRange(startDateS: String, endDateS: String): String {
		val startDate = parseDateTime(startDateS)
		val endDate = parseDateTime(endDateS)

		val formatter = SimpleDateFormat("h:mm a", Locale.US)
		return "${formatter.format(startDate)} - ${formatter.format(endDate)}"
	}

	fun formatDateSlash(date: Date): String {
		val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
		return sdf.format(date)
	}

	/**
	 * The year is added only when the date falls outside the current calendar year, judged in the
	 * default time zone.
	 */
	fun formatSpecificDay(date: Date): String {
		val currentYear = Calendar.getInstance().get(Calendar.YEAR)

		val calendar = Calendar.getInstance()
		calendar.time = date
		val year = calendar.get(Calendar.YEAR)

		return if (year == currentYear) {
			SimpleDateFormat("EEE, MMM d", Locale.US)
		} else {
			SimpleDateFormat("EEE, MMM d, yyyy", Locale.US)
		}.format(date)
	}

	/**
	 * The weekday, month and year written out, e.g. "Monday, January 5, 2026".
	 */
	fun formatFullDate(date: Date): String {
		return SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(date)
	}

	/**
	 * The API's date-time form, the one parseDateTime reads, e.g. "2026-01-05T10:45:00".
	 */
	fun getFormattedDateTime(date: Date): String {
		return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)
	}

	/**
	 * Uses a 24-hour clock; a null date gives an empty string.
	 */
	fun formatTime(date: Date?): String {
		val sdf = SimpleDateFormat("HH:mm:ss", Locale.US)
		return if (date != null) sdf.format(date) else ""
	}

}
