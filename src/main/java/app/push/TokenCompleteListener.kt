package app.push

import app.norm.support.AppPreferences
import com.app.schedulicity.push_notifications.LocalFirebaseMessagingService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the Firebase push token asked for after sign-in: like a new token, it is stored and
 * sent to the server for the signed-in user. A failed or empty request changes nothing.
 */
object TokenCompleteListener : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            return
        }
        val token = task.result
        if (token.isNullOrEmpty()) {
            return
        }
        AppPreferences.getInstance().preferences.edit().putString("pushToken", token).commit()
        LocalFirebaseMessagingService.sendPushToken(token)
    }
}
