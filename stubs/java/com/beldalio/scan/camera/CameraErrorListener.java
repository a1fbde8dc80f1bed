// Stand-in for the card scanner library's camera error listener (com.beldalio scan-camera, not served here).
package com.beldalio.scan.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Passes a camera failure on to the callback it was made with.
 */
public class CameraErrorListener {
    public final Function1<Throwable, Unit> callback;

    public CameraErrorListener(Function1<Throwable, Unit> callback) {
        this.callback = callback;
    }

    public void onCameraOpenError(Throwable cause) {
        callback.invoke(cause);
    }
}
