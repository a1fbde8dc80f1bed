/*
 * Binds a wait list request id to the API, so the cancel call can run later inside a coroutine.
 */
package app.remote

import app.api2.WaitListApi

/**
 * Suspend block of WaitListRemoteDataSource.cancelServiceWaitListRequest.
 */
internal class CancelWaitListContinuation(
    private val repository: WaitListApi,
    private val requestId: Int
) {
    suspend operator fun invoke() = repository.cancelServiceWaitlist(requestId)
}
