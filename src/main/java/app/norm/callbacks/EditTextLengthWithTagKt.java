/*
 * Returns the length of an EditText's text. It first fails with the caller-supplied message if
 * getText() returned null.
 */
package app.norm.callbacks;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextLengthWithTagKt {
    public static int getTextLengthWithTag(EditText editText, String message) {
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text.length();
    }
}
