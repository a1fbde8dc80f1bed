/*
 * Hands capture to an external action, marking the request as external and falling back to another
 * capturer if the action throws. onBitmapReady needs capture to have run first, because it
 * finishes the stored request and passes the bitmap and the elapsed time to the sink.
 */
package com.lanviza.screenshot;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.lanviza.Constants;
import com.lanviza.Consumer;
import com.lanviza.core.ScreenshotRequest;

public class ScreenshotProvider implements ScreenshotCapturer {

    private final Runnable action;
    private final ScreenshotCapturer fallback;
    private final ScreenshotSink sink;

    private ScreenshotRequest listener;
    private long startTime = 0;

    public ScreenshotProvider(final Runnable action, ScreenshotCapturer fallback, final ScreenshotSink sink) {
        this.action = action;
        this.fallback = fallback;
        this.sink = sink;
    }

    @Override
    public void capture(final View[] views, ScreenshotRequest listener) {
        try {
            startTime = System.currentTimeMillis();
            this.listener = listener;
            this.listener.setSource(ScreenshotRequest.Source.EXTERNAL);
            action.run();
        } catch (Throwable thrown) {
            Log.e(Constants.LOG_TAG, "Error during taking screenshots by external provider.", thrown);
            // Any Throwable, errors included, sends the same views and request to the fallback.
            fallback.capture(views, listener);
        }
    }

    public void onBitmapReady(Bitmap bitmap) {
        listener.finish();
        // Elapsed time since capture began; for example, capture at 1000 ms and the bitmap at 1250
        // ms give 250.
        sink.onBitmap(bitmap, System.currentTimeMillis() - startTime);
    }

    @Override
    public void setRegionProvider(Consumer<Consumer<Rect[]>> provider) {
        // providing rectangle regions is not supported
    }

}
