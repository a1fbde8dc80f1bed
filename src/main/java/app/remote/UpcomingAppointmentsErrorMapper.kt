/*
 * Maps an error message to a Resource.Error wrapping an UpcomingAppointmentsException constructed
 * from that message.
 */
package app.remote

import com.app.peldevik.utility.exceptions.UpcomingAppointmentsException
import resource.Resource

object UpcomingAppointmentsErrorMapper: (String) -> Resource<Nothing> {
    override fun invoke(param: String): Resource<Nothing> {
        return Resource.Error(UpcomingAppointmentsException(param))
    }
}
