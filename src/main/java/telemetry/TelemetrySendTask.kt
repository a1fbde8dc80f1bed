package telemetry

import app.model.TelemetryModel

/**
 * Queues one telemetry event in the reporter's repository; TelemetryFlushTask sends the queue.
 * Runs on the background scheduler the reporter subscribes it on. [kind] tells which report built
 * the event (0 click, 1 SignalR page, 2 route change).
 */
class TelemetrySendTask(
  private val telemetryReporter: TelemetryReporter,
  private val telemetry: TelemetryModel,
  private val kind: Int
) : Runnable {
  override fun run() {
    telemetryReporter.telemetryRepository.insert(telemetry)
  }
}
