package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

/**
 * Holds the views of one booking business row; all fields are final and set only here.
 */
public final class BookingBusinessItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundedImageView businessIcon;
    public final TextView businessName;
    public final ConstraintLayout clickLayout;
    public final FontAwesomeTextView iconRight;
    public final TextView providerName;
    public final TextView serviceName;
    public final View viewSeparatorBottom;

    /**
     * rootView and clickLayout share the ConstraintLayout type, and the three TextViews are
     * positional. A misordered argument compiles and binds the wrong view.
     */
    public BookingBusinessItemBinding(ConstraintLayout rootView, RoundedImageView businessIcon, TextView businessName,
            ConstraintLayout clickLayout, FontAwesomeTextView iconRight, TextView providerName, TextView serviceName,
            View viewSeparatorBottom) {
        this.rootView = rootView;
        this.businessIcon = businessIcon;
        this.businessName = businessName;
        this.clickLayout = clickLayout;
        this.iconRight = iconRight;
        this.providerName = providerName;
        this.serviceName = serviceName;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
