package repository

import app.api2.BookingApi
import app.remote.GroupReviewFailureMapper
import app.remote.RetrofitDataSource
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel

/**
 * Bookings (pre-booking summary, booking, wait-list booking) over [retrofitDataSource].
 */
class BookingRepository(val retrofitDataSource: RetrofitDataSource) {

    /** The data source, as the address coroutine names it. */
    val remoteApi: RetrofitDataSource
        get() = retrofitDataSource

    /**
     * The pre-booking summary of [preBookingModel] (POST consumer/booking/summary). A failure
     * becomes a RenteNiaException for a group booking ([isGroup]) and a pre-booking
     * ReviewAndBookException otherwise.
     */
    suspend fun getPrebookingSummary(preBookingModel: GroupPreBookingModel, isGroup: Boolean) =
        retrofitDataSource.getResult(
            { retrofitDataSource.retrofit.create(BookingApi::class.java).getBookingSummary(preBookingModel) },
            onFailure = GroupReviewFailureMapper(isGroup)
        )
}
