/*
 * Captures request headers and, as a suspend lambda, fetches the linked account providers list
 * through the business API, returning the Retrofit Response unchanged.
 */
package app.remote

import app.api2.BusinessApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel

/**
 * Suspend block of BusinessRemoteDataSource.getLinkedProviders.
 */
internal class LinkedProvidersContinuation(
    private val repository: BusinessApi,
    private val headers: Map<String, String>
) : suspend () -> Response<List<LinkedAccountsProviderModel>> {
    override suspend fun invoke() = repository.getLinkedAccountsProviders(headers)
}
