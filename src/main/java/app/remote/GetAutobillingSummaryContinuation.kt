package app.remote

import app.api2.BusinessApi

/**
 * Forwards params to getAutoBillingSummary as given; callers must cast the Any result.
 */
suspend fun BusinessApi.getAutobillingSummary(params: Map<String, String>): Any =
    this.getAutoBillingSummary(params)
