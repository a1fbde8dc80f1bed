package com.app.schedulicity.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;

/**
 * The app's button. Its enable flag only changes how it looks: a button shown as disabled still
 * receives clicks, and the click handlers read getEnable() to decide what the click does.
 * As inflated it is a text button in the key colour; setStyle(0) makes it a filled one.
 */
public class CustomButton extends AppCompatButton {

    private static final int STYLE_FILLED = 0;
    private static final int STYLE_TEXT = -1;

    private boolean enable = true;
    private int style = STYLE_TEXT;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLook();
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        applyLook();
    }

    public void setStyle(int style) {
        this.style = style;
        applyLook();
    }

    private void applyLook() {
        if (style == STYLE_FILLED) {
            if (enable) {
                setBackgroundResource(R.drawable.button_background);
            } else {
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.slate_300));
            }
            setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            setBackgroundResource(R.drawable.button_background_transparent);
            setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.key_color : R.color.slate_300));
        }
    }
}
