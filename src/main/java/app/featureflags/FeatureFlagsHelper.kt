/*
 * Reports whether a named feature flag is enabled by reading the repository's flag source, and
 * hands flag downloading to the repository. The asynchronous path runs the lookup on an IO
 * coroutine tied to the owner's lifecycle, then calls back on the main thread. The blocking path
 * runs an AsyncTask and waits for its result. Both paths treat a missing flag as disabled.
 */
package app.featureflags

import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.repository.FeatureFlagsRepository
import app.model.FeatureFlagModel
import app.storage2.FeatureFlagSource
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeatureFlagsHelper(private val featureFlagsRepository: FeatureFlagsRepository) {

    private class FeatureFlagQueryTask(private val asyncTaskDao: FeatureFlagSource, private val flagName: String)
        : AsyncTask<Void, Void, FeatureFlagModel?>() {

        override fun doInBackground(vararg voids: Void): FeatureFlagModel? {
            return asyncTaskDao.getFlagSync(flagName)
        }
    }

    fun isFeatureFlagEnabled(owner: LifecycleOwner, flagName: String, callback: (enabled: Boolean?) -> Unit) {
        owner.lifecycleScope.launch(Dispatchers.IO) {
            val flag = featureFlagsRepository.source.getFlag(flagName)
            withContext(Dispatchers.Main) {
                // A missing flag yields false here, so the callback never receives null.
                callback(flag?.isEnabled ?: false)
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun isFeatureFlagEnabledSync(context: Context, flagName: String) : Boolean {
        val task =
            FeatureFlagQueryTask(
                featureFlagsRepository.source, flagName
            )
        task.execute()
        // get() blocks until doInBackground returns and rethrows its failure as
        // ExecutionException.
        val flag: FeatureFlagModel? = task.get()

        return flag?.isEnabled ?: false
    }

    /** Starts the flags' download; PeldevikApplication calls it once at start. */
    fun fetchFeatureFlags(context: Context) = featureFlagsRepository.fetchFeatureFlags(context)

}
