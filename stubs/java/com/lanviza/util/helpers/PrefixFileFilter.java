// Stand-in for the com.lanviza SDK (testing and session-recording, not served here): a filter that accepts the file names that start with a prefix.
package com.lanviza.util.helpers;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFileFilter implements FilenameFilter {
    private final String prefix;

    public PrefixFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
