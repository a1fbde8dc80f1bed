package app.remote

import app.api2.WaitListApi
import com.app.peldevik.model.waitlist.CancelWaitListModel

/**
 * Hands the model to cancelWaitlist unchanged; the caller interprets the Any result.
 */
suspend fun WaitListApi.cancelClassWaitList(cancelWaitListModel: CancelWaitListModel): Any =
    this.cancelWaitlist(cancelWaitListModel)
