/*
 * Holds a date list row's views: a plain View root, a FontAwesomeTextView calendar icon and a
 * TextView for the date text. Only the constructor is present, so the caller must find the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.peldevik.android_library.ui.components.FontAwesomeTextView;

public final class DateListRowBinding implements ViewBinding {
    public final View rootView;
    public final FontAwesomeTextView calendarFontAwesomeIcon;
    public final TextView textAvailableDate;

    public DateListRowBinding(View rootView, FontAwesomeTextView calendarFontAwesomeIcon, TextView textAvailableDate) {
        this.rootView = rootView;
        this.calendarFontAwesomeIcon = calendarFontAwesomeIcon;
        this.textAvailableDate = textAvailableDate;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
