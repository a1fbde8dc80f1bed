/*
 * Broadcast receiver that forwards every broadcast it receives to one Callback, ignoring the
 * context and intent.
 */
package app.featureflags

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CallbackReceiver(private val mCallback: Callback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        mCallback.onEvent()
    }

    interface Callback {
        fun onEvent()
    }
}
