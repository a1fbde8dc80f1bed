package app.remote

import app.api2.ServiceProviderApi

/**
 * The single serviceId goes to the plural-named endpoint unchanged; the result is its Response.
 */
suspend fun ServiceProviderApi.getProviders(serviceId: String) =
    this.getServiceProvidersByServiceIds(serviceId)
