/*
 * Binds a package list row: a ConstraintLayout root with card, check and plus-circle icons, name,
 * description, details and one-time-purchase texts, and a bottom separator. bind walks eight
 * lookups as nested if blocks, and enters each level only when the previous view was found; the
 * innermost level builds the binding. Falling out of any level reaches the throw, which reports
 * the id set just before the failed lookup.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.R;
import com.peldevik.android_library.ui.components.FontAwesomeTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are holders only: every field is public final and assigned once in the constructor.
 */
public final class PackageItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FontAwesomeTextView cardIcon;
    public final FontAwesomeTextView checkIcon;
    public final TextView oneTimePurchaseText;
    public final TextView packageDescription;
    public final TextView packageDetails;
    public final TextView packageName;
    public final FontAwesomeTextView plusCircleIcon;
    public final View viewSeparatorBottom;

    public PackageItemBinding(ConstraintLayout rootView, FontAwesomeTextView cardIcon, FontAwesomeTextView checkIcon,
            TextView oneTimePurchaseText, TextView packageDescription, TextView packageDetails, TextView packageName,
            FontAwesomeTextView plusCircleIcon, View viewSeparatorBottom) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.checkIcon = checkIcon;
        this.oneTimePurchaseText = oneTimePurchaseText;
        this.packageDescription = packageDescription;
        this.packageDetails = packageDetails;
        this.packageName = packageName;
        this.plusCircleIcon = plusCircleIcon;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }

    // Looks up every child view; the id of the first missing one is reported in the exception.
    public static PackageItemBinding bind(View view) {
        // id is set before each lookup to the same constant passed to findChildViewById, so at the
        // throw it matches the lookup that returned null.
        int id = R.id.card_icon;
        FontAwesomeTextView cardIcon = (FontAwesomeTextView) ViewBindings.findChildViewById(view, R.id.card_icon);
        if (cardIcon != null) {
            id = R.id.check_icon;
            FontAwesomeTextView checkIcon = (FontAwesomeTextView) ViewBindings.findChildViewById(view, R.id.check_icon);
            if (checkIcon != null) {
                id = R.id.one_time_purchase_text;
                TextView oneTimePurchaseText = (TextView) ViewBindings.findChildViewById(view, R.id.one_time_purchase_text);
                if (oneTimePurchaseText != null) {
                    id = R.id.package_description;
                    TextView packageDescription = (TextView) ViewBindings.findChildViewById(view, R.id.package_description);
                    if (packageDescription != null) {
                        id = R.id.package_details;
                        TextView packageDetails = (TextView) ViewBindings.findChildViewById(view, R.id.package_details);
                        if (packageDetails != null) {
                            id = R.id.package_name;
                            TextView packageName = (TextView) ViewBindings.findChildViewById(view, R.id.package_name);
                            if (packageName != null) {
                                id = R.id.plus_circle_icon;
                                FontAwesomeTextView plusCircleIcon = (FontAwesomeTextView) ViewBindings.findChildViewById(view,
                                        R.id.plus_circle_icon);
                                // plus_circle_icon is the seventh of eight checks; only
                                // view_separator_bottom remains after it.
                                if (plusCircleIcon != null) {
                                    id = R.id.view_separator_bottom;
                                    View viewSeparatorBottom = ViewBindings.findChildViewById(view, R.id.view_separator_bottom);
                                    // This is the last check, and passing it is the only path to a
                                    // return.
                                    if (viewSeparatorBottom != null) {
                                        // Only reached with all eight views non-null; the root is
                                        // cast to ConstraintLayout and must be one.
                                        return new PackageItemBinding((ConstraintLayout) view, cardIcon, checkIcon,
                                                oneTimePurchaseText, packageDescription, packageDetails, packageName,
                                                plusCircleIcon, viewSeparatorBottom);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if card_icon and check_icon exist but one_time_purchase_text does not, id was
        // last set to one_time_purchase_text and the lookups below it never ran.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
