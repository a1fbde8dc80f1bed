package app.imageloader

import android.graphics.Bitmap
import androidx.collection.SimpleArrayMap
import android.view.View
import coil.memory.ViewTargetRequestDelegate
import kotlinx.coroutines.Job
import java.util.UUID

internal class ViewRequestAttachListener : View.OnAttachStateChangeListener {

    internal var requestDelegate: ViewTargetRequestDelegate? = null

    @Volatile
    internal var requestId: UUID? = null

    // Job of the request currently managed.
    @Volatile
    internal var job: Job? = null

    // Job that is cancelled when the next request is set, unless that request is a restart.
    @Volatile
    internal var pendingJob: Job? = null

    internal var ignoreDetach = false

    // Whether the next attach event is skipped.
    internal var attached = true

    internal val bitmaps = SimpleArrayMap<Any, Bitmap>()

    fun setRequest(delegate: ViewTargetRequestDelegate?) {
        // A restarted request keeps the pending job.
        if (ignoreDetach) {
            ignoreDetach = false
        } else {
            // A new request cancels the pending job of the one it replaces. A restart from
            // onViewAttachedToWindow sets ignoreDetach first, so that path keeps the job instead.
            pendingJob?.cancel()
            pendingJob = null
        }
        // The outgoing delegate gets the same b() call as on detach before it is replaced.
        requestDelegate?.b()
        requestDelegate = delegate
        attached = true
    }

    override fun onViewAttachedToWindow(view: View) {
        // The first attach after a request was set is skipped; later ones restart the request.
        if (attached) {
            attached = false
            return
        }

        val requestDelegate = requestDelegate
        if (requestDelegate != null) {
            // Set before the restart so that the next setRequest keeps pendingJob.
            ignoreDetach = true
            requestDelegate.a.a(requestDelegate.b)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Cleared so that the next attach after a detach restarts the request instead of being
        // skipped.
        attached = false
        requestDelegate?.b()
    }

}
