// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): its event log levels.
package com.lanviza.core;

public final class Events {
    public enum Level {
        V, D, I, W, E
    }

    private Events() {
    }
}
