/*
 * Wraps ClientApi.getBusinesses as a parameterless suspend function that returns the raw Retrofit
 * Response.
 */
package app.remote

import app.api2.ClientApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.BusinessModel

class BusinessesContinuation(val dataSource: ClientApi) : suspend () -> Response<List<BusinessModel>> {

    override suspend fun invoke() = dataSource.getBusinesses()
}
