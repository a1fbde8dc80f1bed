// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): its path helper.
package com.lanviza.util;

public final class PathHelper {
    private PathHelper() {
    }

    /** Collapses repeated separators, e.g. "/data//files/" gives "/data/files/". */
    public static String normalize(String path) {
        return path == null ? null : path.replaceAll("/{2,}", "/");
    }
}
