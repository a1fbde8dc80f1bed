package app.storage2;

import java.util.List;

import app.model.TelemetryModel;

/**
 * Room DAO of the `telemetry` table, implemented by {@link TelemetryDao}. Database.getTelemetryDao()
 * returns it; TelemetryRepository queues events through insert and sends them in batches.
 */
public interface TelemetrySource {
    void insert(TelemetryModel item);

    /** At most {@code limit} of the oldest queued events. */
    List<TelemetryModel> findRecent(int limit);

    /** Deletes the rows with these ids and returns how many were deleted. */
    int deleteByIds(List<Integer> ids);
}
