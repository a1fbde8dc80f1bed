package com.app.schedulicity.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;

/**
 * A search filter's chip: it shows the filter's label, and its active flag marks a filter that is
 * set, which the filter screens switch on and off as the user picks and clears values.
 */
public class SmartSearchFilterButton extends AppCompatButton {

    private boolean activeFilter = false;

    public SmartSearchFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
        applyLook();
    }

    public boolean isActiveFilter() {
        return activeFilter;
    }

    public void setActiveFilter(boolean activeFilter) {
        this.activeFilter = activeFilter;
        applyLook();
    }

    private void applyLook() {
        if (activeFilter) {
            setBackgroundResource(R.drawable.background_smart_search_filter_button);
            setTextColor(ContextCompat.getColor(getContext(), R.color.key_color));
        } else {
            setBackgroundResource(R.drawable.button_background_transparent);
            setTextColor(ContextCompat.getColor(getContext(), R.color.slate_500));
        }
    }
}
