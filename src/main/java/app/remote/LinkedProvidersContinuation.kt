package app.remote

import app.api2.BusinessApi

/**
 * Suspend block of BusinessRemoteDataSource.getLinkedProviders.
 */
internal class LinkedProvidersContinuation(
    private val repository: BusinessApi,
    private val headers: Map<String, String>
) {
    /**
     * Headers are passed through unchanged; each invoke makes a new request.
     */
    suspend operator fun invoke() = repository.getLinkedAccountsProviders(headers)
}
