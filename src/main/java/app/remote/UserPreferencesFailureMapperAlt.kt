/*
 * Each message becomes a Resource.Error carrying a UserPreferencesException with that same text,
 * as in UserPreferencesFailureMapper.
 */
package app.remote

import com.app.peldevik.utility.exceptions.UserPreferencesException
import resource.Resource

object UserPreferencesFailureMapperAlt : (String) -> Resource<Nothing> {
    override fun invoke(message: String): Resource<Nothing> {
        return Resource.Error(UserPreferencesException(message))
    }
}
