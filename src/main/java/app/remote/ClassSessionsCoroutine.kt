/*
 * Passes the query map to ClassSessionApi.getClassSessions and returns its result.
 */
package app.remote

import app.api2.ClassSessionApi

suspend fun classSessionsCoroutine(dataSource: ClassSessionApi, params: Map<String, String>) =
    dataSource.getClassSessions(params)
