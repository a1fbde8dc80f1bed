package app.core.repository

import android.content.Context
import android.content.Intent
import android.util.Log
import app.model.FeatureFlagModel
import app.services.FeatureFlagsService
import app.storage2.FeatureFlagSource
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The feature flags: fetched from the API (public/featureflag), kept in Room's feature_flags table
 * and read back through [source] by FeatureFlagsHelper.
 */
class FeatureFlagsRepository(val service: FeatureFlagsService, val source: FeatureFlagSource) {

    /**
     * Requests the flags on an IO thread and, on success, replaces the stored flags with them and
     * sends the "feature_flags" broadcast that the open screens listen for. A failed request keeps
     * the stored flags.
     */
    fun fetchFeatureFlags(context: Context): Disposable {
        val appContext = context.applicationContext
        return service.getFeatureFlags()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { flags -> runBlocking { saveFlags(appContext, flags) } },
                { error -> Log.w(TAG, "Feature flags request failed", error) }
            )
    }

    /**
     * Replaces the stored flags with [flags] and tells the app's receivers.
     */
    suspend fun saveFlags(context: Context, flags: List<FeatureFlagModel>) {
        source.deleteAll()
        source.insertAll(flags)
        context.sendBroadcast(Intent(ACTION_FEATURE_FLAGS).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_FEATURE_FLAGS = "feature_flags"
        private const val TAG = "FeatureFlagsRepository"
    }
}
