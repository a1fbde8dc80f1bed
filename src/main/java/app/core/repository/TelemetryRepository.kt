package app.core.repository

import android.util.Log
import app.model.TelemetryModel
import app.services.TelemetryService
import app.storage2.FeatureFlagDao2

/**
 * The telemetry queue: events are stored in Room's telemetry table and sent in batches by [flush]
 * (TelemetryFlushTask, every 30 s while online). Every call runs on the calling thread, which must
 * not be the main thread.
 */
class TelemetryRepository(val service: TelemetryService, val dao: FeatureFlagDao2) {

    /** Queues one event for the next flush. */
    fun insert(event: TelemetryModel) = dao.insert(event)

    /**
     * Sends up to [BATCH_SIZE] of the newest queued events and, once the server accepted them,
     * deletes them from the queue. A failed upload leaves them queued for the next flush.
     */
    fun flush() {
        val events = dao.findRecent(BATCH_SIZE)
        if (events.isEmpty()) return
        service.sendEvents(events).subscribe(
            { submitIds(events.mapNotNull { it.sequence }) },
            { error -> Log.w(TAG, "Telemetry upload failed", error) }
        )
    }

    /** Deletes the sent events by their row ids; returns how many were deleted. */
    fun submitIds(ids: List<Int>): Int = dao.deleteByIds(ids)

    companion object {
        const val BATCH_SIZE = 100
        private const val TAG = "TelemetryRepository"
    }
}
