package responses;

import app.api.ResponseHandler;

/**
 * Shared response handlers.
 */
public final class ResponseCallbacks {

    /** For requests whose response nobody reads: the result is dropped. */
    public static final ResponseHandler IGNORED = new ResponseHandler() {
        @Override
        public void onResult(Object result, boolean success) {
        }
    };

    private ResponseCallbacks() {
    }
}
