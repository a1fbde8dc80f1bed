package app.remote

import app.api2.BusinessApi

/**
 * Forwards params to getAutoBillingSummary as given; the result is its Response.
 */
suspend fun BusinessApi.getAutobillingSummary(params: Map<String, String>) =
    this.getAutoBillingSummary(params)
