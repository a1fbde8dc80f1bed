package accountui;

import app.norm.support.SchedulingHelper;

public final class TextAppender {
    /**
     * Mutates the caller's builder; the suffix stays appended after return.
     */
    public static String appendAndBuild(StringBuilder builder) {
        builder.append(SchedulingHelper.getInstance().getBusinessName());
        return builder.toString();
    }

    /**
     * Appends the current business key to the path begun with ServerUrl, as appendAndBuild does.
     */
    public static String appendEnvironment(StringBuilder builder) {
        return appendAndBuild(builder);
    }

    /**
     * Same as the builder form, for a path that is already a string.
     */
    public static String appendEnvironment(String path) {
        return appendAndBuild(new StringBuilder(path));
    }
}
