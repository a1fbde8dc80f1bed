package accountui;

import app.norm.support.SchedulingHelper;

public final class TextAppender {
    /**
     * Mutates the caller's builder; the suffix stays appended after return.
     */
    public static String appendAndBuild(StringBuilder builder) {
        builder.append(SchedulingHelper.getInstance().getSuffix());
        return builder.toString();
    }
}
