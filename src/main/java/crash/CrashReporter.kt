package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports caught exceptions to Firebase Crashlytics as non-fatal events.
 */
class CrashReporter private constructor() {

    fun record(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun report(throwable: Throwable) = record(throwable)

    fun recordException(throwable: Throwable) = record(throwable)

    companion object {
        private val shared = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = shared

        @JvmStatic
        fun instance(): CrashReporter = shared
    }
}
