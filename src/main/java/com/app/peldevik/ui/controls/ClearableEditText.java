/*
 * An EditText that shows a clear icon in one compound-drawable slot only while it has focus and
 * holds text. Releasing a touch inside the icon's area tells the ActionListener and empties the
 * field. The text watcher reports added characters and toggles the icon; setText lowers
 * notifyTextChanges around the super call, so only changes made other than through setText report
 * onTextAdded. Losing focus, including through the back key, hides the icon, and replacing
 * compound drawables re-runs initClearIcon.
 */
package com.app.schedulicity.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.enums.EnumHelpers;

import java.util.Objects;

public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    /**
     * Both callbacks pass the view id, so one listener can serve several fields.
     */
    public interface ActionListener {
        void onClearPressed(int textFieldId);

        void onTextAdded(int textFieldId);
    }

    public ActionListener actionListener;
    public Drawable clearIcon;
    public boolean notifyTextChanges = true;

    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // count > 0 means characters were inserted; a pure deletion has count 0 and does not
            // notify, but the icon still updates, e.g. deleting the last character hides it.
            if (notifyTextChanges && (actionListener != null) && (count > 0)) {
                actionListener.onTextAdded(getId());
            }
            setClearIconVisible(!TextUtils.isEmpty(s));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public final OnTouchListener touchListener = new OnTouchListener() {

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (getDisplayedDrawable() != null) {
                float x = event.getX();
                float y = event.getY();

                // With slot 2, a width of 400, right padding of 16 and a 48-wide icon give a hit
                // area from x = 336 to 400, padding included, over the full view height.
                int start = END_DRAWABLE_INDEX == 1 ? 0 : (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth());
                int end = END_DRAWABLE_INDEX == 1 ? (getPaddingLeft() + clearIcon.getIntrinsicWidth()) : getWidth();

                boolean isClearActionAvailable = x >= start && x <= end && y >= 0 && y <= (getBottom() - getTop());
                // Only ACTION_UP is consumed; DOWN and MOVE inside the area return false so normal
                // handling goes on.
                if (isClearActionAvailable && (event.getAction() == MotionEvent.ACTION_UP)) {

                    if (actionListener != null) {
                        actionListener.onClearPressed(getId());
                    }

                    // Goes through the overridden setText, so onTextAdded is not fired, and the
                    // watcher hides the icon because the text is now empty.
                    setText("");

                    return true;
                }
            }

            return false;
        }
    };

    // 1 puts the clear icon in the left drawable slot, 2 in the right one
    public static final int END_DRAWABLE_INDEX = 2;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Listeners come first, then the icon is captured and hidden, so a drawable declared in
        // the layout's end slot is kept in clearIcon but not shown at start.
        setOnFocusChangeListener(this);
        setOnTouchListener(touchListener);
        addTextChangedListener(textWatcher);

        initClearIcon();
        setClearIconVisible(false);
    }

    /**
     Obtain currently applied drawable.
     */
    private Drawable getDisplayedDrawable() {

        // Returns whatever sits in the clear-icon slot, which is null while the icon is hidden.
        int index = EnumHelpers.mapOrientation(END_DRAWABLE_INDEX);
        return getCompoundDrawables()[index];
    }

    public final void initClearIcon() {

        int id = android.R.drawable.presence_offline;
        // A drawable already in the slot is reused as the icon; otherwise the platform
        // presence_offline drawable is loaded, and requireNonNull stops here if that fails.
        clearIcon = getCompoundDrawables()[EnumHelpers.mapOrientation(END_DRAWABLE_INDEX)];
        if (clearIcon == null) {

            clearIcon = getResources().getDrawable(id, null);
            Objects.requireNonNull(clearIcon);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they must be set or the
        // icon has no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Makes the view tall enough for the icon, e.g. padding 8 + 8 plus a 48-high icon gives
        // 64.
        int minHeight = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < minHeight) {

            setMinimumHeight(minHeight);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Clearing focus goes through onFocusChange and hides the icon; the key is still
            // passed on to super.
            clearFocus();
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setActionListener(ActionListener actionListener) {

        this.actionListener = actionListener;
    }

    public void setClearIconVisible(boolean visible) {

        Drawable[] drawables = getCompoundDrawables();
        // Acts only when the requested state differs from what is shown.
        if (visible != (getDisplayedDrawable() != null)) {
            final Drawable x = (visible) ? clearIcon : null;

            // Only the clear-icon slot changes; the other three drawables are passed back
            // unchanged.
            setCompoundDrawables(END_DRAWABLE_INDEX == 1 ? x : drawables[0], drawables[1],
                    (END_DRAWABLE_INDEX == 2) ? x : drawables[2], drawables[3]);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {

        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Re-reads the icon from the new drawables; a null in the slot falls back to the platform
        // drawable.
        initClearIcon();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // The flag is raised again after the super call, so only this call's text change is
        // silenced.
        notifyTextChanges = false;
        super.setText(text, type);
        notifyTextChanges = true;
    }
}
