/*
 * Calls getUpcomingAppointments with the captured params through an operator invoke, without
 * implementing a function type.
 */
package app.remote

import app.api2.AppointmentApi

class UpcomingAppointmentsContinuation(val dataSource: AppointmentApi, val params: Map<String, String>) {

    suspend operator fun invoke() = dataSource.getUpcomingAppointments(params)
}
