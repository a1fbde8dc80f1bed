package app.remote

import app.api2.BusinessApi

/**
 * Returns the business response as Any, so callers must cast it before use.
 */
suspend fun BusinessApi.getBusiness(businessId: String) =
    this.getBusiness(businessId)
