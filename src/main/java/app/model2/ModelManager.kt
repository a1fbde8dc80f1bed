/*
 * Builds one fetcher per manager on the first fetchModel call, then hands every fetch to it, so
 * subclasses only choose which fetcher to create.
 */
package app.model2

import android.content.Context
import app.scan.framework.ModelFetcher
import app.scan.framework.ScanModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class ModelManager {

    val mutex = Mutex()
    lateinit var fetcher: ModelFetcher

    suspend fun fetchModel(
        context: Context,
        normalize: Boolean,
        odsLocationType: Boolean = false
    ): ScanModel {
        // The lock stops concurrent first callers from each building a fetcher, and the fetch
        // itself runs outside it.
        mutex.withLock {
            if (!this::fetcher.isInitialized) {
                // The stored fetcher keeps the application context, not the caller's.
                fetcher = createFetcher(context.applicationContext)
            }
        }

        return fetcher.fetch(normalize, odsLocationType)
    }

    abstract fun createFetcher(context: Context): ModelFetcher
}
