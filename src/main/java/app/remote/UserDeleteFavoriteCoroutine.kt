/*
 * Sends the favorite id and status map to ClientApi.updateBusinessSettings, returning its result.
 */
package app.remote

import app.api2.ClientApi

suspend fun userDeleteFavoriteCoroutine(
    dataSource: ClientApi,
    favoriteId: String,
    favoriteStatuses: Map<String, Boolean>,
) =
    dataSource.updateBusinessSettings(favoriteId, favoriteStatuses)
