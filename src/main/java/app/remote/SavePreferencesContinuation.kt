/*
 * Sends customerId and the preference map to updateBusiness, returning its result.
 */
package app.remote

import app.api2.ClientApi

suspend fun ClientApi.savePreferences(customerId: String, updatePreferences: Map<String, String>) =
    this.updateBusiness(customerId, updatePreferences)
