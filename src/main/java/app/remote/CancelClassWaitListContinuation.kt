package app.remote

import app.api2.WaitListApi
import com.app.peldevik.model.waitlist.CancelWaitListModel

/**
 * Hands the model to cancelWaitlist unchanged; the result is its Response.
 */
suspend fun WaitListApi.cancelClassWaitList(cancelWaitListModel: CancelWaitListModel) =
    this.cancelWaitlist(cancelWaitListModel)
