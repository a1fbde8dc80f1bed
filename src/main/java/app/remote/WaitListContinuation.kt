/*
 * Captures request headers and, as a suspend lambda, fetches the wait list entries through the
 * wait list API, returning the Retrofit Response.
 */
package app.remote

import app.api2.WaitListApi
import retrofit2.Response
import com.app.schedulicity.model.waitlist.WaitListModel

/**
 * Suspend block of WaitListRemoteDataSource.getWaitList.
 */
internal class WaitListContinuation(
    private val repository: WaitListApi,
    private val headers: Map<String, String>
) : suspend () -> Response<List<WaitListModel>> {
    override suspend fun invoke() = repository.getWaitlist(headers)
}
