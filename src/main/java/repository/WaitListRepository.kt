package repository

import app.api2.WaitListApi
import app.remote.ReviewRemoteApi
import app.remote.SuccessTrueSupplier
import app.remote.WaitListErrorMapper
import com.app.peldevik.model.waitlist.CancelWaitListModel
import com.app.schedulicity.model.waitlist.WaitListRequestModel

/**
 * Wait lists (list, join, cancel) over [reviewRemoteApi]. A failure becomes a WaitListException;
 * an empty successful answer counts as true.
 */
class WaitListRepository(val reviewRemoteApi: ReviewRemoteApi) {

    private fun api(): WaitListApi = reviewRemoteApi.retrofit.create(WaitListApi::class.java)

    /** Cancels the service wait-list request [waitListId]. */
    suspend fun cancelWaitListRequest(waitListId: Int) =
        reviewRemoteApi.getResult({ api().cancelServiceWaitlist(waitListId) }, SuccessTrueSupplier, WaitListErrorMapper)

    /** Cancels the class or workshop wait-list entries in [request]. */
    suspend fun cancelWaitListRequest(request: CancelWaitListModel) =
        reviewRemoteApi.getResult({ api().cancelWaitlist(request) }, SuccessTrueSupplier, WaitListErrorMapper)

    /** Joins a service wait list. */
    suspend fun createWaitListRequest(request: WaitListRequestModel) =
        reviewRemoteApi.getResult({ api().joinServiceWaitlist(request) }, SuccessTrueSupplier, WaitListErrorMapper)
}
