/*
 * Holds only the business API and, as a suspend lambda that takes no input, fetches the business
 * payments list.
 */
package app.remote

import app.api2.BusinessApi
import retrofit2.Response
import com.app.peldevik.model.account.BusinessPaymentModel

/**
 * Suspend block of BusinessRemoteDataSource.getPayments.
 */
internal class PaymentsContinuation(
    private val repository: BusinessApi
) : suspend () -> Response<List<BusinessPaymentModel>> {
    override suspend fun invoke() = repository.getBusinessPayments()
}
