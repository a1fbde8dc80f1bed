package app.remote

import app.api2.BusinessApi
import com.app.peldevik.model.clearent.ClearentCardDataModel

/**
 * Suspend block of BusinessRemoteDataSource.getClearentJWT.
 */
internal class ClearentJwtContinuation(
    private val repository: BusinessApi,
    private val token: String,
    private val cardData: ClearentCardDataModel,
    private val extraValue: String
) {
    /**
     * All three values are fixed at construction; each invoke sends them in this order.
     */
    suspend operator fun invoke() = repository.createClearentToken(token, cardData, extraValue)
}
