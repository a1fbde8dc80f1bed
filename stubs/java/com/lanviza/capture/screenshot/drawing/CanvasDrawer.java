// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): a step that draws on a screenshot's canvas and may hand on to the next step.
package com.lanviza.capture.screenshot.drawing;

import android.graphics.Canvas;

public interface CanvasDrawer {
    void draw(Canvas canvas, CanvasDrawer next);
}
