/*
 * Screen for changing the account password, with old, new and retyped password fields. onCreate
 * inflates the layout, attaches ChangePasswordClickListener to the cancel button with 0 and to the
 * save button with 1, loads and tints the icons, and adds watchers to two of the fields. Those
 * watchers keep the public flags isNewPasswordValid and isRePasswordValid in step with each edit
 * using DrawableLoader.isValidPassword. Back navigation returns RESULT_CANCELED with a slide-out
 * animation.
 */
package com.app.schedulicity.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.account.ChangePasswordClickListener;
import app.account.InjectableActivityBase;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.controls.ClearableEditText;

import app.norm.callbacks.DrawableLoader;

// Activity to change password.
public class ChangePasswordActivity extends InjectableActivityBase {

    /**
     * This is the result onBackPressed reports, so leaving by back always signals a cancel to the
     * caller.
     */
    public static final int DEFAULT_RESULT = Activity.RESULT_CANCELED;

    // Edit texts
    public ClearableEditText newPasswordEditText;
    /**
     * These fields are assigned in onCreate, so they are null until then, and the watchers and
     * getNewPassword depend on that order.
     */
    public ClearableEditText oldPasswordEditText;
    public ClearableEditText rePasswordEditText;

    // Drawables
    public Drawable clearIcon;
    public Drawable startIcon;
    public Drawable warningIcon;

    /**
     * Both flags are updated on every text change in the new and retyped fields; the old password
     * field has no watcher and no flag.
     */
    public boolean isNewPasswordValid;
    public boolean isRePasswordValid;

    /**
     * @return Text of the new password edit text, or an empty string
     */
    public final String getNewPassword() {
        // getText() can be null, so the empty string keeps callers and isValidPassword from
        // getting null.
        if (newPasswordEditText.getText() != null) {
            return newPasswordEditText.getText().toString();
        }
        return "";
    }

    public final void applyCompoundDrawables(EditText editText, Drawable startDrawable, boolean visible) {
        // Puts startDrawable at the start and the shared clearIcon at the end only when visible is
        // true; the top and bottom slots are always cleared.
        editText.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, visible? clearIcon : null, null);
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed(); it sets the result with an empty Intent and
        // finishes the activity itself.
        setResult(DEFAULT_RESULT, new Intent());
        finish();
        // The transition override must follow finish() so that the closing screen slides out to
        // the right.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // Add listeners to the menu to cancel
        findViewById(R.id.cancelButton).setOnClickListener(new ChangePasswordClickListener(this, 0));
        ((TextView)findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.change_password));

        // Add listener to the save button
        findViewById(R.id.saveButton).setOnClickListener(new ChangePasswordClickListener(this, 1));

        // Get password edit texts
        oldPasswordEditText = findViewById(R.id.oldPasswordEditText);
        newPasswordEditText = findViewById(R.id.newPasswordEditText);
        rePasswordEditText = findViewById(R.id.rePasswordEditText);

        // Load icons
        clearIcon = getDrawable(R.mipmap.text_field_clear_btn);
        warningIcon = getDrawable(R.mipmap.warning);
        startIcon = getDrawable(R.mipmap.religion);

        // Change color of start drawables
        int darkColor = androidx.core.content.ContextCompat.getColor(this, R.color.dark_color);
        int whiteColor = androidx.core.content.ContextCompat.getColor(this, R.color.white);

        // SRC_ATOP tints only the icon's own pixels, so the clear icon is drawn dark and the start
        // icon white while their shapes stay the same.
        clearIcon.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP);
        startIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);

        // Show start icon and clear icon
        oldPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(startIcon,
                null, clearIcon, null);
        // Each field starts with its clear icon hidden; the same startIcon and clearIcon drawable
        // instances are shared across all three fields.
        oldPasswordEditText.setClearIconVisible(false);

        newPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(startIcon,
                null, clearIcon, null);
        newPasswordEditText.setClearIconVisible(false);

        rePasswordEditText.setCompoundDrawablesWithIntrinsicBounds(startIcon,
                null, clearIcon, null);
        rePasswordEditText.setClearIconVisible(false);

        newPasswordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The flag is recomputed from the whole current text on each keystroke, so
                // clearing the field sets it back to whatever isValidPassword returns for "".
                isNewPasswordValid = DrawableLoader.isValidPassword(getNewPassword());
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        rePasswordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same null-to-"" rule as getNewPassword; the flag depends on the
                // retyped text alone.
                String password = (rePasswordEditText.getText() != null)? rePasswordEditText.getText().toString() : "";
                isRePasswordValid = DrawableLoader.isValidPassword(password);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Both flags are reset after the watchers are attached, so a freshly created screen always
        // starts with both marked invalid.
        isNewPasswordValid = false;
        isRePasswordValid = false;

    }

    @Override
    public void onEvent() {
    }

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_change_password);
    }
}
