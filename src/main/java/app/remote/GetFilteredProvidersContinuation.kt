package app.remote

import app.api2.ServiceProviderApi

/**
 * The preferences map is sent unchanged as the filter; callers cast the Any result.
 */
suspend fun ServiceProviderApi.getFilteredProviders(preferences: Map<String, String>): Any =
    this.getServiceProviders(preferences)
