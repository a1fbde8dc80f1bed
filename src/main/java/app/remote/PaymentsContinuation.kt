package app.remote

import app.api2.BusinessApi

/**
 * Suspend block of BusinessRemoteDataSource.getPayments.
 */
internal class PaymentsContinuation(
    private val repository: BusinessApi
) {
    /**
     * Takes no arguments, so every invoke sends an identical request.
     */
    suspend operator fun invoke() = repository.getBusinessPayments()
}
