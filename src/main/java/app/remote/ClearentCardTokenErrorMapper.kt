package app.remote

import resource.Resource
import com.app.peldevik.utility.exceptions.ClearentCardTokenException

/**
 * Maps an error message to Resource.Error with a ClearentCardTokenException.
 */
internal object ClearentCardTokenErrorMapper : Function1<String, Resource<Nothing>> {
    override fun invoke(message: String): Resource<Nothing> {
        // Wraps the message unchanged; the exception carries no other detail about the failure.
        return Resource.Error(ClearentCardTokenException(message))
    }
}
