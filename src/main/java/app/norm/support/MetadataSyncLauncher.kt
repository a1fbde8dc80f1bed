/*
 * Wraps the context and metadata in a DeferredAction and runs it on a new thread, so the caller
 * does not wait for it.
 */
package app.norm.support

import android.content.Context
import com.app.peldevik.model.metadata.MetadataModel
import app.peldevik.callbacks.DeferredAction

object MetadataSyncLauncher {

    /** Updates metadata in a background thread */
    fun syncMetadataInBackground(context: Context, data: MetadataModel) {
        val metadataAction = DeferredAction(context, data)
        val helperThread = Thread(metadataAction)
        helperThread.start()
    }

}
