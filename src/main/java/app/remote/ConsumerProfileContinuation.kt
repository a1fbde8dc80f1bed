package app.remote

import app.api2.ClientApi

/**
 * The params map is forwarded unchanged to getClientProfile on invoke.
 */
class ConsumerProfileContinuation(val dataSource: ClientApi, val params: Map<String, String>) {

    suspend operator fun invoke() = dataSource.getClientProfile(params)
}
