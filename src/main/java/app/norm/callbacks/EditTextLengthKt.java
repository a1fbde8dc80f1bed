/*
 * Returns the character count of an EditText's current text, after converting it to a String.
 */
package app.norm.callbacks;

import android.widget.EditText;

public final class EditTextLengthKt {
    public static int getTextLength(EditText editText) {
        return editText.getText().toString().length();
    }
}
