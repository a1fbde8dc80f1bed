package paths;

import java.io.File;

public final class PathBuilder {
    /**
     * No separator is inserted: "data/" plus File("x.db") gives "data/x.db".
     */
    public static String joinPath(String prefix, File file) {
        return prefix + file;
    }

    /**
     * Appends a segment to a path with no separator: "public/business/" and "abc" give
     * "public/business/abc".
     */
    public static String build(String prefix, String segment) {
        return prefix + segment;
    }
}
