/*
 * Fetches workshop dialects from BusinessApi, taking no parameters, and returns them.
 */
package app.remote

import app.api2.BusinessApi

suspend fun businessWorkshopDialectsCoroutine(dataSource: BusinessApi) =
    dataSource.getWorkshopDialects()
