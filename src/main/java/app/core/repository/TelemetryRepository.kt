package app.core.repository

import android.util.Log
import app.model.TelemetryModel
import app.services.TelemetryService
import app.storage2.TelemetrySource
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The telemetry queue: events are stored in Room's telemetry table and sent in batches by [flush]
 * (TelemetryFlushTask, every 30 s while online, and the QA menu). [insert] and [submitIds] run on the
 * calling thread, which must not be the main thread; [flush] does its work on the I/O scheduler.
 */
class TelemetryRepository(val service: TelemetryService, val dao: TelemetrySource) {

    /** Queues one event for the next flush. */
    fun insert(event: TelemetryModel) = dao.insert(event)

    /**
     * Sends up to [BATCH_SIZE] of the newest queued events and, once the server accepted them,
     * deletes them from the queue. A failed upload leaves them queued for the next flush.
     */
    fun flush() {
        Completable.fromAction {
            val events = dao.findRecent(BATCH_SIZE)
            if (events.isNotEmpty()) {
                service.sendEvents(events).blockingAwait()
                submitIds(events.mapNotNull { it.sequence })
            }
        }.subscribeOn(Schedulers.io()).subscribe({}, { error -> Log.w(TAG, "Telemetry upload failed", error) })
    }

    /** Deletes the sent events by their row ids; returns how many were deleted. */
    fun submitIds(ids: List<Int>): Int = dao.deleteByIds(ids)

    companion object {
        const val BATCH_SIZE = 100
        private const val TAG = "TelemetryRepository"
    }
}
