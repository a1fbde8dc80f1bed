/*
 * Binds one row of a booking list: a rounded business image, business, provider and service name
 * texts, an inner clickable ConstraintLayout, a right-side icon and a bottom separator. inflate
 * builds the row from layout_booking_business_item and hands it to bind. bind resolves all seven
 * children by id in declaration order and returns a binding, or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class BookingBusinessItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundedImageView businessIcon;
    public final TextView businessName;
    /**
     * A ConstraintLayout nested inside the root, distinct from rootView even though both have the
     * same type.
     */
    public final ConstraintLayout clickLayout;
    public final FontAwesomeTextView iconRight;
    public final TextView providerName;
    public final TextView serviceName;
    public final View viewSeparatorBottom;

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

    @NonNull
    public static BookingBusinessItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent so it can create layout params for it, but attachToRoot is
        // false so the view is not added yet; adding is left to the branch below.
        View root = inflater.inflate(R.layout.layout_booking_business_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null despite its Nullable
            // annotation, since addView is called on it.
            parent.addView(root);
        }
        // bind is reached whether or not the view was attached, so the returned binding always
        // wraps the freshly inflated root.
        return bind(root);
    }

    @NonNull
    public static BookingBusinessItemBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        missingId: {
            id = R.id.business_icon;
            RoundedImageView businessIcon = ViewBindings.findChildViewById(rootView, id);
            if (businessIcon == null) {
                break missingId;
            }

            id = R.id.business_name;
            TextView businessName = ViewBindings.findChildViewById(rootView, id);
            if (businessName == null) {
                break missingId;
            }

            id = R.id.clickLayout;
            ConstraintLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
            if (clickLayout == null) {
                break missingId;
            }

            id = R.id.icon_right;
            FontAwesomeTextView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.provider_name;
            TextView providerName = ViewBindings.findChildViewById(rootView, id);
            if (providerName == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.view_separator_bottom;
            View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorBottom == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout; the layout's root must be that type or the
            // cast fails.
            return new BookingBusinessItemBinding((ConstraintLayout) rootView, businessIcon,
                    businessName, clickLayout, iconRight, providerName, serviceName,
                    viewSeparatorBottom);
        }
        // Reached only by a break. id holds whichever of the seven ids failed, e.g. provider_name
        // when the first four were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
