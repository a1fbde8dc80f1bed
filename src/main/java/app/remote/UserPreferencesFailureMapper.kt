/*
 * Wraps the given failure message in a UserPreferencesException and returns it inside
 * Resource.Error.
 */
package app.remote

import com.app.peldevik.utility.exceptions.UserPreferencesException
import resource.Resource

object UserPreferencesFailureMapper : (String) -> Resource<Nothing> {
    override fun invoke(message: String): Resource<Nothing> {
        return Resource.Error(UserPreferencesException(message))
    }
}
