package app.remote

import app.api2.BusinessApi

/**
 * Returns the business call's Response.
 */
suspend fun BusinessApi.getBusiness(businessId: String) =
    this.getBusiness(businessId)
