/*
 * Defers ClientApi.getClientProfile with a captured parameter map, as a suspend function that
 * yields the raw Response.
 */
package app.remote

import app.api2.ClientApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.summary.ClientProfileModel

class ConsumerProfileContinuation(val dataSource: ClientApi, val params: Map<String, String>) : suspend () -> Response<ClientProfileModel> {

    override suspend fun invoke() = dataSource.getClientProfile(params)
}
