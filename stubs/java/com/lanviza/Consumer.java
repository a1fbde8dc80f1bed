// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): its callback type.
package com.lanviza;

public interface Consumer<T> {
    void accept(T value);
}
