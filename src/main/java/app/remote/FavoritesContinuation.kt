/*
 * Wraps the favorite-businesses request as a suspend function object so that it can be invoked
 * later.
 */
package app.remote

import app.api2.ClientApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.BusinessDetailModel

class FavoritesContinuation(val dataSource: ClientApi) : suspend () -> Response<List<BusinessDetailModel>> {

    override suspend fun invoke() = dataSource.getFavoriteBusinesses()
}
