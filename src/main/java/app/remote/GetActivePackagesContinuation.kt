package app.remote

import app.api2.BusinessApi

/**
 * Returns the active packages response as Any; callers must cast it themselves.
 */
suspend fun BusinessApi.getActivePackages(customerId: String): Any =
    this.getActivePackages(customerId)
