package app.remote

import app.api2.AppointmentApi
import retrofit2.Response

class RebookAppointmentFunction(private val service: AppointmentApi,
                                private val appointmentKey: String): suspend () -> Response<List<AppointmentModel>>
{
    /**
     * Binds appointmentKey so getResult can run the request as a no-argument action.
     */
    override suspend fun invoke() = service.getRebookItems(appointmentKey)
}
