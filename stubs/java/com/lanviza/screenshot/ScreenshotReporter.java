// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): it hears how a screenshot attempt ended and gives the canvas to draw on.
package com.lanviza.screenshot;

import android.graphics.Canvas;

import com.lanviza.core.Events;

public interface ScreenshotReporter {
    void onSkipped();

    void onCompleted();

    void log(Events.Level level, String message);

    Canvas getCanvas();
}
