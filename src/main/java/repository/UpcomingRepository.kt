package repository

import app.api2.AppointmentApi
import app.remote.NormRemoteDataSource
import app.remote.RebookAppointmentFunction

/**
 * The user's upcoming appointments and their rebooking over [normRemoteDataSource].
 */
class UpcomingRepository(val normRemoteDataSource: NormRemoteDataSource) {

    private fun api(): AppointmentApi = normRemoteDataSource.retrofit.create(AppointmentApi::class.java)

    /**
     * One page of upcoming appointments (GET consumer/appointment). A failure is a plain error: the
     * list's observers show it on any screen (UpcomingAppointmentsException is for the appointment
     * screen's cancellation).
     */
    suspend fun getUpcomingAppointments(params: Map<String, String>) =
        normRemoteDataSource.getResult({ api().getUpcomingAppointments(params) })

    /** The items to rebook the appointment at [rebookPath]. */
    suspend fun rebookAppointment(rebookPath: String) =
        normRemoteDataSource.getResult(RebookAppointmentFunction(api(), rebookPath))
}
