/*
 * Passes the query map to BusinessApi.getServices and returns its result.
 */
package app.remote

import app.api2.BusinessApi

suspend fun businessServicesCoroutine(dataSource: BusinessApi, params: Map<String, String>) =
    dataSource.getServices(params)
