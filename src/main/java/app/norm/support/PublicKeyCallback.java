/*
 * Takes the billing-keys response, stores its PublicKey string in SchedulingHelper and then runs
 * the optional follow-up action.
 */
package app.norm.support;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.utils.ReviewAndBookUtilsKt;
import crash.CrashReporter;
import logging.Logger;

/**
 * Callback for public key.
 */

public final class PublicKeyCallback implements ResponseHandler {
    /** Every variant is handled the same way. */
    public final int variant;
    public final Runnable onSuccess;

    public PublicKeyCallback(Runnable onSuccess, int variant) {
        this.variant = variant;
        this.onSuccess = onSuccess;
    }


    @Override
    public final void onResult(Object data, boolean success) {
        Runnable onSuccess = this.onSuccess;
        // The success flag is not read, so the payload is parsed either way. A missing PublicKey
        // field or a non-JSON body throws; the exception is logged and recorded, and onSuccess is
        // skipped.
        try {
            String jsonStr = ReviewAndBookUtilsKt.toJson(data);
            JSONObject jsonObject = new JSONObject(jsonStr);
            String publicKey = jsonObject.getString("PublicKey");
            SchedulingHelper.getInstance().setPublicKey(publicKey);
            if (onSuccess != null) {
                onSuccess.run();
            }
        } catch (Exception ex) {
            Logger.log(ex);
            CrashReporter.getInstance().recordException(ex);
        }
    }
}
