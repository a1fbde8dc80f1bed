package app.remote

import app.api2.AppointmentApi
import com.app.schedulicity.model.upcoming.CancelAppointmentModel

/**
 * Captures the API and model now; the cancel call runs on invoke.
 */
class CancelAppointmentContinuation(val dataSource: AppointmentApi, val model: CancelAppointmentModel) {

    /**
     * Suspends, so call from a coroutine; each invoke repeats cancelAppointment.
     */
    suspend operator fun invoke() = dataSource.cancelAppointment(model)
}
