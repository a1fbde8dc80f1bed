package app.remote

import app.api2.BusinessApi

/**
 * The business info result is typed Any; callers must cast it to use it.
 */
suspend fun BusinessApi.getBusinessInfo(businessId: String): Any =
    this.getBusinessInfo(businessId)
