package app.utils

import com.app.schedulicity.application.PeldevikApplication

/**
 * Sets up the contactless checkout (NORM) once the application is injected: its SignalR helper
 * gets the application context it uses to upload logs and report telemetry.
 */
class NormSetup private constructor() {

    fun init(application: PeldevikApplication) {
        application.sessionTracker.signalRHelper.context = application.applicationContext
    }

    companion object {
        private val shared = NormSetup()

        @JvmStatic
        fun getInstance(): NormSetup = shared
    }
}
