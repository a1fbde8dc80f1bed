package app.remote

import app.api2.BusinessApi

/**
 * Suspend block of BusinessRemoteDataSource.getMainLocationInfo.
 */
internal class MainLocationInfoContinuation(
    private val repository: BusinessApi,
    private val locationId: String
) {
    /**
     * The location id is sent as given; each invoke queries again.
     */
    suspend operator fun invoke() = repository.getBusinessMainLocation(locationId)
}
