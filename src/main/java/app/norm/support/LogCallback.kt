/*
 * Wipes all stored device logs from HyperLogger when the callback receives either a change or a
 * result.
 */
package app.norm.support

import app.events.ChangeEvent
import app.storage.Callback
import app.storage.HyperLogger

class LogCallback : Callback() {
    override fun onChange(event: ChangeEvent?) {
        HyperLogger.deleteAllDeviceLogs()
    }

    override fun onResult(response: Any) {
        HyperLogger.deleteAllDeviceLogs()
    }
}
