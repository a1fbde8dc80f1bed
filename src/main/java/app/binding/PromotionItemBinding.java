/*
 * Binds a promotion list row: a ConstraintLayout root with check and plus-circle icons, name,
 * description and details texts, and a bottom separator. bind checks the six children through
 * nested ifs in the order check_icon, plus_circle_icon, promotion_description, promotion_details,
 * promotion_name, view_separator_bottom. It returns the binding only from the innermost level; any
 * null falls through to the throw.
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
 * Instances are holders only: the root and six view fields are set once by the constructor.
 */
public final class PromotionItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FontAwesomeTextView checkIcon;
    public final FontAwesomeTextView plusCircleIcon;
    public final TextView promotionDescription;
    public final TextView promotionDetails;
    public final TextView promotionName;
    public final View viewSeparatorBottom;

    public PromotionItemBinding(ConstraintLayout rootView, FontAwesomeTextView checkIcon,
            FontAwesomeTextView plusCircleIcon, TextView promotionDescription, TextView promotionDetails,
            TextView promotionName, View viewSeparatorBottom) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.plusCircleIcon = plusCircleIcon;
        this.promotionDescription = promotionDescription;
        this.promotionDetails = promotionDetails;
        this.promotionName = promotionName;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }

    // Looks up every child view; the id of the first missing one is reported in the exception.
    public static PromotionItemBinding bind(View view) {
        // id mirrors the constant of each lookup, so when a lookup returns null the throw reports
        // that same id.
        int id = R.id.check_icon;
        FontAwesomeTextView checkIcon = (FontAwesomeTextView) ViewBindings.findChildViewById(view, R.id.check_icon);
        if (checkIcon != null) {
            id = R.id.plus_circle_icon;
            FontAwesomeTextView plusCircleIcon = (FontAwesomeTextView) ViewBindings.findChildViewById(view,
                    R.id.plus_circle_icon);
            if (plusCircleIcon != null) {
                id = R.id.promotion_description;
                TextView promotionDescription = (TextView) ViewBindings.findChildViewById(view, R.id.promotion_description);
                if (promotionDescription != null) {
                    id = R.id.promotion_details;
                    TextView promotionDetails = (TextView) ViewBindings.findChildViewById(view, R.id.promotion_details);
                    // promotion_details is checked before promotion_name, so a row missing both
                    // reports promotion_details.
                    if (promotionDetails != null) {
                        id = R.id.promotion_name;
                        TextView promotionName = (TextView) ViewBindings.findChildViewById(view, R.id.promotion_name);
                        if (promotionName != null) {
                            id = R.id.view_separator_bottom;
                            View viewSeparatorBottom = ViewBindings.findChildViewById(view, R.id.view_separator_bottom);
                            if (viewSeparatorBottom != null) {
                                // All six views are non-null here; the ConstraintLayout cast
                                // requires the row's root to be of that type.
                                return new PromotionItemBinding((ConstraintLayout) view, checkIcon, plusCircleIcon,
                                        promotionDescription, promotionDetails, promotionName, viewSeparatorBottom);
                            }
                        }
                    }
                }
            }
        }
        // With check_icon present and plus_circle_icon absent, for example, id is plus_circle_icon
        // here and the remaining four lookups were skipped.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
