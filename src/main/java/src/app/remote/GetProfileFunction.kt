package app.remote

import app.api2.ClientApi
import retrofit2.Response

class GetProfileFunction(private val service: ClientApi): suspend () -> Response<User>
{
    /**
     * Wraps getUserProfile as a no-argument action for getResult.
     */
    override suspend fun invoke() = service.getUserProfile()
}
