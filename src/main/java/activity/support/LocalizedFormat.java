/*
 * Formats with an explicit locale and asserts the result non-null, reporting the given message if
 * it were null.
 */
package activity.support;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocalizedFormat {

    public static String formatLocalized(Object[] args, int length, Locale locale, String format, String message) {

        // Arrays.copyOf pads with nulls when length exceeds args.length and drops the extra
        // entries when it is shorter.
        String value = String.format(locale, format, Arrays.copyOf(args, length));

        Intrinsics.checkNotNullExpressionValue(value, message);

        return value;
    }
}
