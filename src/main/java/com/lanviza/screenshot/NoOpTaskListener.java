/*
 * Overrides five CaptureListener callbacks with empty bodies, so passing it as a listener makes
 * every such event do nothing.
 */
package com.lanviza.screenshot;

public class NoOpTaskListener implements ScreenshotTask.CaptureListener {
    @Override
    public void onCaptured(final long t) {

    }

    @Override
    public void onCaptureErrorCode(int errorCode) {

    }

    @Override
    public void onCaptureError() {

    }

    @Override
    public void onOffline() {

    }

    @Override
    public void onSequenceNumber(int seqNo) {

    }
}
