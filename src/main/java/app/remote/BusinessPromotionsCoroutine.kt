/*
 * Passes the query map to BusinessApi.getPromotions and returns its result.
 */
package app.remote

import app.api2.BusinessApi

suspend fun businessPromotionsCoroutine(dataSource: BusinessApi, params: Map<String, String>) =
    dataSource.getPromotions(params)
