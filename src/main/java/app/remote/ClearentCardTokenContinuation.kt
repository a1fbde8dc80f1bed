/*
 * Captures request headers and, as a suspend lambda, asks the business API to create a Clearent
 * card token, returning its Retrofit Response.
 */
package app.remote

import app.api2.BusinessApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.ClearentCardTokenModel

/**
 * Suspend block of BusinessRemoteDataSource.getClearentCardToken.
 */
internal class ClearentCardTokenContinuation(
    private val repository: BusinessApi,
    private val headers: Map<String, String>
) : suspend () -> Response<ClearentCardTokenModel> {
    override suspend fun invoke() = repository.createClearentCardToken(headers)
}
