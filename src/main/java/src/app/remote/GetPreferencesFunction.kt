package app.remote

import app.api2.ClientApi
import retrofit2.Response

class GetPreferencesFunction(private val service: ClientApi): suspend () -> Response<BusinessDetailsModel>
{
    /**
     * Wraps getBusinessDetails as a no-argument action for getResult.
     */
    override suspend fun invoke() = service.getBusinessDetails()
}
