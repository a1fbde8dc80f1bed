/*
 * Packages the user-profile request as a no-argument suspending function usable as getResult's
 * action.
 */
package app.remote

import app.api2.ClientApi
import retrofit2.Response
import com.app.peldevik.model.account.ProfileModel

class GetProfileFunction(private val service: ClientApi): suspend () -> Response<ProfileModel>
{
    override suspend fun invoke() = service.getUserProfile()
}
