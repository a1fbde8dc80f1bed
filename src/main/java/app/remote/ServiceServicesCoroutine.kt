/*
 * Passes the query map to ServiceApi.getServices and returns its result.
 */
package app.remote

import app.api2.ServiceApi

suspend fun serviceServicesCoroutine(dataSource: ServiceApi, params: Map<String, String>) =
    dataSource.getServices(params)
