/*
 * Contract for a suspending fetch that gets its request handle from a supplied provider and
 * returns a FetchResult.
 */
package app.data

import request.FetchResult
import request.RequestHandle

interface RemoteDataSource {
    suspend fun fetch(requestProvider: RequestProvider): FetchResult

    interface RequestProvider {
        fun getRequestHandle(): RequestHandle
    }
}
