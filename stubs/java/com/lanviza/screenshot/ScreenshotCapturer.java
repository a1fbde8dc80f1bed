// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): a source of screenshots of the given views.
package com.lanviza.screenshot;

import android.graphics.Rect;
import android.view.View;

import com.lanviza.Consumer;
import com.lanviza.core.ScreenshotRequest;

public interface ScreenshotCapturer {
    void capture(View[] views, ScreenshotRequest request);

    void setRegionProvider(Consumer<Consumer<Rect[]>> provider);
}
