/*
 * A process-wide online flag that is false until NetworkMonitor reports an available network.
 */
package app.norm.support

object NetworkState {
	var isOnline = false
}
