/*
 * Converts a message string into a Resource.Error holding a UserPreferencesException built from
 * it.
 */
package app.remote

import com.app.peldevik.utility.exceptions.UserPreferencesException
import resource.Resource

object UserPreferencesErrorMapper: (String) -> Resource<Nothing> {
    override fun invoke(param: String): Resource<Nothing> {
        return Resource.Error(UserPreferencesException(param))
    }
}
