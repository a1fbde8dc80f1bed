package app.prefs

import app.storage.HyperLogger

/**
 * Writes a caught exception as an error entry of the app's log store (HyperLogger: logcat and the
 * device log table). The second argument is either the exception itself or a severity
 * (WARNING, CRITICAL), which then tags the entry.
 */
object ErrorLogger {

    const val WARNING = "WARNING"

    const val CRITICAL = "CRITICAL"

    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun log(throwable: Throwable, detail: Any?) {
        val message = throwable.toString()
        val entry = if (detail is String) "[$detail] $message" else message
        HyperLogger.errorWithStack(TAG, entry, throwable)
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
