/*
 * Turns an error message string into a Resource.Error carrying a NormCheckoutException built from
 * that message.
 */
package app.remote

import com.app.peldevik.utility.exceptions.NormCheckoutException
import resource.Resource

object NormCheckoutErrorMapper : (String) -> Resource<Nothing> {
    override fun invoke(param: String): Resource<Nothing> {
        return Resource.Error(NormCheckoutException(param))
    }
}
