/*
 * Captures a business id and headers, then passes both to getPackages when invoked in a coroutine.
 */
package app.remote

import app.api2.BusinessApi

/**
 * Suspend block of BusinessRemoteDataSource.getPackages.
 */
internal class PackagesContinuation(
    private val repository: BusinessApi,
    private val businessId: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke() = repository.getPackages(businessId, headers)
}
