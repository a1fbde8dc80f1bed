package app.remote

import resource.Resource
import com.app.peldevik.utility.exceptions.ReviewAndBookException

/**
 * Maps an error message to Resource.Error with a booking ReviewAndBookException.
 */
internal object ReviewAndBookErrorMapper : Function1<String, Resource<Nothing>> {
    override fun invoke(message: String): Resource<Nothing> {
        // The message passes through unchanged, and the booking type is always BOOKING, whatever
        // failed.
        return Resource.Error(ReviewAndBookException(message, ReviewAndBookException.BookingType.BOOKING))
    }
}
