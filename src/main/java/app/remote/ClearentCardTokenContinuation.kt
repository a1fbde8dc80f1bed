package app.remote

import app.api2.BusinessApi

/**
 * Suspend block of BusinessRemoteDataSource.getClearentCardToken.
 */
internal class ClearentCardTokenContinuation(
    private val repository: BusinessApi,
    private val headers: Map<String, String>
) {
    /**
     * Headers are passed through unchanged; each invoke requests a new token.
     */
    suspend operator fun invoke() = repository.createClearentCardToken(headers)
}
