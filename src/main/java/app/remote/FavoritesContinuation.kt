package app.remote

import app.api2.ClientApi

/**
 * Stateless apart from the API; each invoke fetches favorites again.
 */
class FavoritesContinuation(val dataSource: ClientApi) {

    suspend operator fun invoke() = dataSource.getFavoriteBusinesses()
}
