/*
 * Binds an appointment key to the rebook-items request, giving a no-argument suspending function
 * usable as getResult's action.
 */
package app.remote

import app.api2.AppointmentApi
import retrofit2.Response
import com.app.peldevik.model.rebook.RebookItemsModel

class RebookAppointmentFunction(private val service: AppointmentApi,
                                private val appointmentKey: String): suspend () -> Response<RebookItemsModel>
{
    override suspend fun invoke() = service.getRebookItems(appointmentKey)
}
