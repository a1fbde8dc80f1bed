package logging

import android.util.Log

/**
 * The app's error log: writes a caught exception, with its stack trace, to logcat. Callers report
 * the same exception to Crashlytics themselves.
 */
object Logger {

    private const val TAG = "Peldevik"

    @JvmStatic
    infix fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun error(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = log(throwable)
}
