package app.storage2

import app.model.FeatureFlagModel

/**
 * Room DAO of the `feature_flags` table, implemented by [FeatureFlagDao]. Database.getFeatureFlagsDao()
 * hands it to FeatureFlagsRepository, and FeatureFlagsHelper reads single flags through it.
 */
interface FeatureFlagSource {
    /** The flag named [key], or null; runs on the calling thread. */
    fun getFlag(key: String): FeatureFlagModel?

    /** The same read as [getFlag], for callers that already run off the main thread (an AsyncTask). */
    fun getFlagSync(key: String): FeatureFlagModel?

    suspend fun insertAll(flags: @JvmSuppressWildcards List<FeatureFlagModel>)

    suspend fun findByName(key: String): FeatureFlagModel?

    suspend fun deleteAll()
}
