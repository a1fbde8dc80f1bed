/*
 * Packages a cancel request as a suspend function. Each invoke sends the same captured
 * CancelAppointmentModel through AppointmentApi, so a second call repeats the request.
 */
package app.remote

import app.api2.AppointmentApi
import com.app.schedulicity.model.upcoming.CancelAppointmentModel
import retrofit2.Response
import com.app.peldevik.model.upcoming.CancelAppointmentResponseModel

class CancelAppointmentContinuation(val dataSource: AppointmentApi, val model: CancelAppointmentModel) : suspend () -> Response<CancelAppointmentResponseModel> {

    override suspend fun invoke() = dataSource.cancelAppointment(model)
}
