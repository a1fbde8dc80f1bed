package app.remote

import app.api2.BusinessApi

/**
 * The result is the business info call's Response.
 */
suspend fun BusinessApi.getBusinessInfo(businessId: String) =
    this.getBusinessInfo(businessId)
