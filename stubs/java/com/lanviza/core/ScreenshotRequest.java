// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): a screenshot request, which records where the picture comes from and when it was finished.
package com.lanviza.core;

public class ScreenshotRequest {
    public enum Source {
        INTERNAL, EXTERNAL
    }

    private Source source = Source.INTERNAL;
    private long finishedAt;

    public void setSource(Source source) {
        this.source = source;
    }

    public void finish() {
        finishedAt = System.currentTimeMillis();
    }
}
