package app.listeners

import app.prefs.ErrorLogger
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog

/**
 * Hears the ANR watchdog: an "application not responding" is logged and reported as a critical
 * non-fatal error instead of crashing the app.
 */
object WatchdogListener : ANRWatchDog.ANRListener {

    override fun onAppNotResponding(error: ANRError) {
        ErrorLogger.log(error, ErrorLogger.CRITICAL)
    }
}
