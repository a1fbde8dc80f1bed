package app.util

import app.storage.HyperLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * What the log store writes about the app: its name at the head of every line, and the
 * sortable UTC time stamps of the entries and of the uploaded log files.
 */
object AppIdentifier {

    private const val TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** The application's label, or "" before the log store is initialized. */
    @JvmStatic
    fun get(): String {
        val context = HyperLogger.appContext ?: return ""
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun formatDate(date: Date): String {
        val format = SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** The name (without extension) of a log file uploaded now. */
    @JvmStatic
    fun fileNamePrefix(): String = formatDate(Date())
}
