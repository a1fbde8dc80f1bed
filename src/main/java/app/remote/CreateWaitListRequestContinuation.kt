/*
 * Holds a wait list request model and passes it to joinServiceWaitlist when invoked in a
 * coroutine.
 */
package app.remote

import app.api2.WaitListApi
import com.app.schedulicity.model.waitlist.WaitListRequestModel

/**
 * Suspend block of WaitListRemoteDataSource.createWaitListRequest.
 */
internal class CreateWaitListRequestContinuation(
    private val repository: WaitListApi,
    private val request: WaitListRequestModel
) {
    suspend operator fun invoke() = repository.joinServiceWaitlist(request)
}
