package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's FirebaseAnalytics, created once when the application starts.
 */
class AnalyticsHolder private constructor() {

    var firebaseAnalytics: FirebaseAnalytics? = null

    fun createFirebaseAnalytics(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    companion object {
        private val shared = AnalyticsHolder()

        @JvmStatic
        fun getInstance(): AnalyticsHolder = shared
    }
}
