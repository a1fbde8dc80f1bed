/*
 * Compares an EditText's current text with a string, ignoring case; a null string gives false.
 */
package app.account;

import android.widget.EditText;

public final class TextFieldUtils {

    public static boolean textEqualsIgnoreCase(EditText editText, String value) {
        return editText.getText().toString().equalsIgnoreCase(value);
    }
}
