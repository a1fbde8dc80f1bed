// Stand-in for the card scanner library's Camera1Adapter (com.beldalio scan-camera, not served here).
// It drives a device camera; this plain stand-in opens none: camera stays null.
package com.beldalio.scan.camera;

import android.hardware.Camera;

/**
 * Holds the open camera (none in the stand-in) and the listener that hears of camera failures.
 */
public class Camera1Adapter {
    public Camera camera;
    public final CameraErrorListener errorListener;

    public Camera1Adapter(CameraErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
