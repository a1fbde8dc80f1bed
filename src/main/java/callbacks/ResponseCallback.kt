package callbacks

import android.util.Log
import app.api.ResponseHandler

/**
 * Hears the answer to the push-token registration. Nothing waits for it: a failure is only
 * logged, and the token is sent again with the next one Firebase issues.
 */
object ResponseCallback : ResponseHandler {

    override fun onResult(result: Any?, success: Boolean) {
        if (!success) {
            Log.w("PushToken", "The push token was not registered: $result")
        }
    }
}
