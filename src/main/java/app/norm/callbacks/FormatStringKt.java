/*
 * Formats a string using the first count arguments; Arrays.copyOf pads with nulls when count
 * exceeds the array length. The result is null-checked with the given message.
 */
package app.norm.callbacks;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FormatStringKt {
    public static String formatWithArgs(Object[] args, int count, String format, String message) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(formatted, message);
        return formatted;
    }
}
