// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): it receives each captured bitmap with the time the capture took.
package com.lanviza.screenshot;

import android.graphics.Bitmap;

public interface ScreenshotSink {
    void onBitmap(Bitmap bitmap, long timestamp);
}
