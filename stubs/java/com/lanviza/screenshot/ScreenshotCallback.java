// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): it receives the painter that masks a screenshot, or null when none is needed.
package com.lanviza.screenshot;

import com.lanviza.capture.screenshot.drawing.CanvasDrawer;

public interface ScreenshotCallback {
    void onReady(CanvasDrawer painter);
}
