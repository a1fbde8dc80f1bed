/*
 * Calls ClientApi.deleteUserCreditCard with no arguments and returns its result.
 */
package app.remote

import app.api2.ClientApi

suspend fun userDeletePpmCoroutine(dataSource: ClientApi) =
    dataSource.deleteUserCreditCard()
