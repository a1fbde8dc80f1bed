/*
 * Reacts to focus changes on a currency text field. On gaining focus it adds a clear-text end icon
 * when none is set, marks the inner edit text as focused, resets the initial text if the field is
 * empty, and reports true to the field's focus callback. On losing focus it may reset a zero or
 * blank amount, then reports false.
 */
package app.ui.currency;

import android.content.Context;
import android.view.View;

import com.app.schedulicity.R;
import com.google.android.material.textfield.TextInputLayout;

import app.norm.callbacks.DrawableLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ClearIconFocusListener implements View.OnFocusChangeListener {
    public final CurrencyEditText textField;
    public final boolean resetWhenEmpty;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        CurrencyEditText textField = this.textField;
        boolean resetWhenEmpty = this.resetWhenEmpty;
        // Throws if the field reference is null, before any view is touched.
        Intrinsics.checkNotNullParameter(textField, "$this_handleFocusListener");

        textField = this.textField;
        // Mode 0 means no end icon, so an icon the layout already has is never replaced.
        if (textField.getInputLayout().getEndIconMode() == 0 && hasFocus) {
            Context context = textField.getContext();
            // Show a clear-text end icon while the field has focus
            textField.getInputLayout().setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
            TextInputLayout inputLayout = textField.getInputLayout();
            inputLayout.setEndIconDrawable(context.getDrawable(R.drawable.cancel_cross));
        }

        textField = this.textField;
        textField.getEditText().setFieldFocused(hasFocus);
        if (hasFocus) {
            CharSequence text = textField.getEditText().getText();
            boolean bl;
            if (text != null) {
                bl = text.length() == 0;
            } else {
                bl = true;
            }
            if (bl) {
                this.textField.setInitialText(false);
            }
            this.textField.getOnFocusChange().invoke(true);
        } else {
            textField = this.textField;
            // With resetWhenEmpty false, only exactly "$0.00" resets, through the else branch.
            // With it true, "$0.00" or "" resets below and also clears the hint.
            if (resetWhenEmpty || !Intrinsics.areEqual(String.valueOf(textField.getEditText().getText()), "$0.00")) {
                if (this.resetWhenEmpty) {
                    boolean bl;
                    textField = this.textField;
                    if (Intrinsics.areEqual(String.valueOf(textField.getEditText().getText()), "$0.00") || String.valueOf(textField.getEditText().getText()).length() == 0) {
                        bl = true;
                    } else {
                        bl = false;
                    }
                    if (bl) {
                        DrawableLoader.setZeroOrEmptyAmount(this.textField);
                        this.textField.getEditText().setHint("");
                    }
                }
            } else {
                DrawableLoader.setZeroOrEmptyAmount(textField);
            }
            this.textField.getOnFocusChange().invoke(false);
        }
    }

    /**
     * resetWhenEmpty decides whether an empty field, as well as "$0.00", is reset on blur.
     */
    public ClearIconFocusListener(CurrencyEditText textField, boolean resetWhenEmpty) {
        this.textField = textField;
        this.resetWhenEmpty = resetWhenEmpty;
    }
}
