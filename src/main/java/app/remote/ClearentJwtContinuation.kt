/*
 * Captures a token, card data and an extra string, then, as a suspend lambda, passes all three
 * unchanged to createClearentToken.
 */
package app.remote

import app.api2.BusinessApi
import com.app.peldevik.model.clearent.ClearentCardDataModel
import retrofit2.Response
import com.app.peldevik.model.clearent.ClearentTokenDataModel

/**
 * Suspend block of BusinessRemoteDataSource.getClearentJWT.
 */
internal class ClearentJwtContinuation(
    private val repository: BusinessApi,
    private val token: String,
    private val cardData: ClearentCardDataModel,
    private val extraValue: String
) : suspend () -> Response<ClearentTokenDataModel> {
    /**
     * The argument order matches the API method: token, card data, then extraValue.
     */
    override suspend fun invoke() = repository.createClearentToken(token, cardData, extraValue)
}
