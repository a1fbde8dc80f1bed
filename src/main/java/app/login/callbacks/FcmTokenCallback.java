/*
 * Forwards the push token delivered by a Firebase task's success callback to
 * LocalFirebaseMessagingService; the response-handler and SignalR callbacks have empty bodies.
 */
package app.login.callbacks;

import app.api.ResponseHandler;
import com.app.schedulicity.push_notifications.LocalFirebaseMessagingService;
import com.microsoft.signalr.Action1;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FcmTokenCallback implements OnSuccessListener, ResponseHandler, Action1 {

    public static final FcmTokenCallback tokenHandler = new FcmTokenCallback (0);
    public static final FcmTokenCallback noOpHandler = new FcmTokenCallback (1);
    public static final FcmTokenCallback nullHandler = new FcmTokenCallback (2);

    @Override
    public void onSuccess(Object o) {
        // The value must be a non-null String; an empty token is dropped rather than sent.
        String token = (String) o;
        if (token.length() > 0) {
            LocalFirebaseMessagingService.sendPushToken(token);
        }
    }

    public FcmTokenCallback(int kind) {
    }

    @Override
    public void onResult(Object result, boolean success) {
    }

    @Override
    public void invoke(Object o) {
    }

}
