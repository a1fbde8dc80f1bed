package repository

import app.api2.AppointmentApi
import app.remote.NormRemoteDataSource
import app.remote.RebookAppointmentFunction
import app.remote.UpcomingAppointmentsErrorMapper

/**
 * The user's upcoming appointments and their rebooking over [normRemoteDataSource].
 */
class UpcomingRepository(val normRemoteDataSource: NormRemoteDataSource) {

    private fun api(): AppointmentApi = normRemoteDataSource.retrofit.create(AppointmentApi::class.java)

    /** One page of upcoming appointments (GET consumer/appointment); failures become UpcomingAppointmentsException. */
    suspend fun getUpcomingAppointments(params: Map<String, String>) =
        normRemoteDataSource.getResult({ api().getUpcomingAppointments(params) }, onFailure = UpcomingAppointmentsErrorMapper)

    /** The items to rebook the appointment at [rebookPath]. */
    suspend fun rebookAppointment(rebookPath: String) =
        normRemoteDataSource.getResult(RebookAppointmentFunction(api(), rebookPath))
}
