// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): it joins a collection into one line.
package com.lanviza.util.helpers;

import java.util.Collection;

public final class CollectionFormatter {
    private CollectionFormatter() {
    }

    /** The items' strings, separated by ", ". */
    public static String join(Collection<?> items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
