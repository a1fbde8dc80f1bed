package app.prefs

import android.util.Log
import crash.CrashReporter

/**
 * Where the app sends an exception it caught and carries on from: the entry goes to logcat (as a
 * warning when the caller passes WARNING, else as an error) and the exception to the crash
 * reporter as a non-fatal event. The second argument is either the exception itself or a
 * severity, which then heads the entry.
 */
object ErrorLogger {

    const val WARNING = "WARNING"

    const val CRITICAL = "CRITICAL"

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(throwable: Throwable, detail: Any?) {
        val message = throwable.toString()
        if (detail == WARNING) {
            Log.w(TAG, "[$WARNING] $message", throwable)
        } else {
            Log.e(TAG, if (detail is String) "[$detail] $message" else message, throwable)
        }
        CrashReporter.getInstance().record(throwable)
    }

    @JvmStatic
    infix fun log(throwable: Throwable) = log(throwable, throwable)

    @JvmStatic
    fun report(throwable: Throwable, detail: Any?) = log(throwable, detail)

    @JvmStatic
    fun logError(throwable: Throwable, detail: Any?) = log(throwable, detail)

    @JvmStatic
    fun onException(throwable: Throwable, detail: Any?) = log(throwable, detail)
}
