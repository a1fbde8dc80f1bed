/*
 * Reads model bytes from a descriptor's file, or resource bytes from a path through the Android
 * context, doing the read on the IO dispatcher. Each call makes its own tracker and records the
 * outcome in ModelLoadRegistry with the descriptor's name, hash, version and a success flag. A
 * missing file or path, or any throwable during the read, gives null instead of an exception.
 */
package app.scan.framework

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ml.model.ModelLoadRegistry
import java.nio.ByteBuffer

class Loader(private val context: Context) {

    suspend fun loadFileData(modelDescriptor: ModelDescriptor): ByteBuffer? {
        val tracker = TrackerFactory.newTracker("web_loader:${modelDescriptor.name}")

        val file = modelDescriptor.file
        // A descriptor with no file counts as a failed load before any read is tried.
        if (file == null) {
            ModelLoadRegistry.recordModelLoad(modelDescriptor.name, modelDescriptor.hash, modelDescriptor.version, false)
            tracker.track("failure:${modelDescriptor.name}")

            return null
        }

        try {
            // The read runs on Dispatchers.IO rather than the caller's dispatcher.
            val data = withContext(Dispatchers.IO) {
                readFile(file)
            }

            tracker.track("success")

            ModelLoadRegistry.recordModelLoad(modelDescriptor.name, modelDescriptor.hash, modelDescriptor.version, true)

            return data
        }

        catch (t: Throwable) {
            tracker.track("failure:${modelDescriptor.name}")
            ModelLoadRegistry.recordModelLoad(modelDescriptor.name, modelDescriptor.hash, modelDescriptor.version, false)
        }

        return null
    }

    suspend fun loadResourceData(resourceDescriptor: ResourceDescriptor): ByteBuffer? {
        val tracker = TrackerFactory.newTracker("resource_loader:${resourceDescriptor.name}")

        val path = resourceDescriptor.path

        if (path == null) {
            ModelLoadRegistry.recordModelLoad(resourceDescriptor.name, resourceDescriptor.hash, resourceDescriptor.version, false)
            tracker.track("failure:${resourceDescriptor.name}")

            return null
        }

        return try {
            val data = withContext(Dispatchers.IO) {
                readResource(context, path)
            }

            tracker.track("success")

            ModelLoadRegistry.recordModelLoad(resourceDescriptor.name, resourceDescriptor.hash, resourceDescriptor.version, true)

            data
        }

        catch (t: Throwable) {
            // Unlike loadFileData, a failed read here is logged but not sent to the tracker.
            Log.e("Bouncer", "Failed to load resource", t)

            ModelLoadRegistry.recordModelLoad(resourceDescriptor.name, resourceDescriptor.hash, resourceDescriptor.version, false)

            null
        }
    }
}
