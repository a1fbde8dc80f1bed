package app.remote

import app.api2.BusinessApi

/**
 * Returns the active packages call's Response.
 */
suspend fun BusinessApi.getActivePackages(customerId: String) =
    this.getActivePackages(customerId)
