/*
 * Keeps NetworkState.isOnline in step with connectivity callbacks. When a network becomes
 * available and the SignalR helper has already been started, it cancels any pending reconnect and
 * starts the connection again, passing a callback that fetches the contactless state.
 */
package app.norm.support

import android.net.ConnectivityManager
import android.net.Network
import com.app.schedulicity.application.PeldevikApplication

class NetworkMonitor(private val app: PeldevikApplication) : ConnectivityManager.NetworkCallback() {

	override fun onAvailable(network: Network) {
		NetworkState.isOnline = true
		if (app.sessionTracker.signalRHelper.started) {
			app.sessionTracker.signalRHelper.cancelReconnect()
			app.sessionTracker.signalRHelper.startConnection { app.sessionTracker.fetchContactlessState(app) }
		}
	}

	override fun onLost(network: Network) {
		NetworkState.isOnline = false
	}
}
