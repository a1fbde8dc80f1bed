package app.remote

import app.api2.WaitListApi

/**
 * Suspend block of WaitListRemoteDataSource.getWaitList.
 */
internal class WaitListContinuation(
    private val repository: WaitListApi,
    private val headers: Map<String, String>
) {
    /**
     * Headers are passed through unchanged; each invoke fetches the list again.
     */
    suspend operator fun invoke() = repository.getWaitlist(headers)
}
