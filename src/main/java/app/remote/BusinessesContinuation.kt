package app.remote

import app.api2.ClientApi

/**
 * No arguments needed; each invoke calls getBusinesses again.
 */
class BusinessesContinuation(val dataSource: ClientApi) {

    suspend operator fun invoke() = dataSource.getBusinesses()
}
