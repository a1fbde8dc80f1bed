/*
 * Turns a failure message into a Resource.Error whose exception type is chosen by isGroup.
 */
package app.remote

import com.app.peldevik.utility.exceptions.RenteNiaException
import com.app.peldevik.utility.exceptions.ReviewAndBookException
import resource.Resource

class GroupReviewFailureMapper(val isGroup: Boolean) : (String) -> Resource<Nothing> {
    override fun invoke(message: String): Resource<Nothing> {
        // True wraps RenteNiaException; false wraps ReviewAndBookException tagged PRE_BOOKING.
        return if(isGroup)
            Resource.Error(RenteNiaException(message))
        else
            Resource.Error(ReviewAndBookException(message,ReviewAndBookException.BookingType.PRE_BOOKING))
    }
}
