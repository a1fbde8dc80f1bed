package app.remote

import app.api2.ServiceProviderApi

/**
 * The preferences map is sent unchanged as the filter; the result is its Response.
 */
suspend fun ServiceProviderApi.getFilteredProviders(preferences: Map<String, String>) =
    this.getServiceProviders(preferences)
