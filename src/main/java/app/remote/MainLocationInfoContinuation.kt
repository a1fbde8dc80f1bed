/*
 * Captures a location id and, as a suspend lambda, fetches the business main location model for
 * it, returning the Retrofit Response unchanged.
 */
package app.remote

import app.api2.BusinessApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.summary.BusinessMainLocationModel

/**
 * Suspend block of BusinessRemoteDataSource.getMainLocationInfo.
 */
internal class MainLocationInfoContinuation(
    private val repository: BusinessApi,
    private val locationId: String
) : suspend () -> Response<BusinessMainLocationModel> {
    override suspend fun invoke() = repository.getBusinessMainLocation(locationId)
}
