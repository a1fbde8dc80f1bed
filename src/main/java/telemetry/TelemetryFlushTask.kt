/*
 * Timer job that flushes the reporter's telemetry repository, skipping runs while offline.
 */
package telemetry

import app.norm.support.NetworkState
import java.util.TimerTask

class TelemetryFlushTask(
  private val telemetryReporter: TelemetryReporter
) : TimerTask() {
  override fun run() {
    if (NetworkState.isOnline) telemetryReporter.telemetryRepository.flush()
  }
}
