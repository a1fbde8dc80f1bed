/*
 * Packages the business-details request as a no-argument suspending function usable as getResult's
 * action.
 */
package app.remote

import app.api2.ClientApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.BusinessDetailModel

class GetPreferencesFunction(private val service: ClientApi): suspend () -> Response<List<BusinessDetailModel>>
{
    override suspend fun invoke() = service.getBusinessDetails()
}
