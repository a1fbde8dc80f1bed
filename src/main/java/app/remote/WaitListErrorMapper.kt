package app.remote

import resource.Resource
import com.app.peldevik.utility.exceptions.WaitListException

/**
 * Maps an error message to Resource.Error with a WaitListException.
 */
internal object WaitListErrorMapper : Function1<String, Resource<Nothing>> {
    override fun invoke(message: String): Resource<Nothing> {
        // Wraps the message unchanged; the exception carries no other failure detail.
        return Resource.Error(WaitListException(message))
    }
}
