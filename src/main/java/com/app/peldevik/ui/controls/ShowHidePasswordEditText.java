package com.app.schedulicity.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A password field with an eye icon at its end: touching the icon shows or hides the password and
 * tells the listener. The password starts hidden.
 */
public class ShowHidePasswordEditText extends AppCompatEditText {

    public interface PasswordVisibilityListener {
        /**
         * @param hidden true when the touch hid the password, false when it showed it
         */
        void onPasswordVisibilityChanged(boolean hidden);
    }

    private PasswordVisibilityListener listener;
    private Drawable toggleIcon;
    private boolean hidden = true;

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
    }

    public void setShowHidePasswordListener(PasswordVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * The end drawable is the toggle: a caller that sets only a start icon keeps it.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right != null ? right : toggleIcon, bottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getIntrinsicWidth()) {
            hidden = !hidden;
            int selection = getSelectionEnd();
            setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            if (selection >= 0) {
                setSelection(selection);
            }
            if (listener != null) {
                listener.onPasswordVisibilityChanged(hidden);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
