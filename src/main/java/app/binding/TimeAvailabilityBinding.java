/*
 * Binds a time availability card: a CardView root with apply and cancel text buttons, a header, a
 * description, a warning icon, an error message LinearLayout, a LinearLayout of time ranges and
 * five ListRowCheckBox rows. bind resolves the twelve children one by one inside a labeled block,
 * in the order the fields are declared, and constructs the binding only after all succeed. A
 * missing child breaks out to a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.check_box.ListRowCheckBox;
import com.app.schedulicity.R;
import androidx.viewbinding.ViewBindings;

/**
 * A holder only: every field is public final and set once in the constructor, with the CardView as
 * the root returned by getRoot.
 */
public final class TimeAvailabilityBinding implements ViewBinding {
    public final CardView rootView;
    /**
     * buttonApply and buttonCancel are plain TextViews; this class attaches no click handling to
     * them.
     */
    public final TextView buttonApply;
    public final TextView buttonCancel;
    public final ImageView imageWarningIcon;
    public final LinearLayout linearLayoutTimeRanges;
    public final TextView timeAvailabilityDescription;
    /**
     * Typed as a LinearLayout container rather than a text view.
     */
    public final LinearLayout timeAvailabilityErrorMessage;
    public final TextView timeAvailabilityHeaderText;
    public final ListRowCheckBox timeRange11Through14;
    public final ListRowCheckBox timeRange14Through17;
    public final ListRowCheckBox timeRange17Through21;
    public final ListRowCheckBox timeRange8Through11;
    public final ListRowCheckBox timeRangeAnytime;

    public TimeAvailabilityBinding(CardView rootView, TextView buttonApply, TextView buttonCancel,
            ImageView imageWarningIcon, LinearLayout linearLayoutTimeRanges, TextView timeAvailabilityDescription,
            LinearLayout timeAvailabilityErrorMessage, TextView timeAvailabilityHeaderText,
            ListRowCheckBox timeRange11Through14, ListRowCheckBox timeRange14Through17,
            ListRowCheckBox timeRange17Through21, ListRowCheckBox timeRange8Through11, ListRowCheckBox timeRangeAnytime) {
        this.rootView = rootView;
        this.buttonApply = buttonApply;
        this.buttonCancel = buttonCancel;
        this.imageWarningIcon = imageWarningIcon;
        this.linearLayoutTimeRanges = linearLayoutTimeRanges;
        this.timeAvailabilityDescription = timeAvailabilityDescription;
        this.timeAvailabilityErrorMessage = timeAvailabilityErrorMessage;
        this.timeAvailabilityHeaderText = timeAvailabilityHeaderText;
        this.timeRange11Through14 = timeRange11Through14;
        this.timeRange14Through17 = timeRange14Through17;
        this.timeRange17Through21 = timeRange17Through21;
        this.timeRange8Through11 = timeRange8Through11;
        this.timeRangeAnytime = timeRangeAnytime;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimeAvailabilityBinding bind(@NonNull View rootView) {
        // id is the view being looked up, so the error below names the first missing one.
        int id;
        // Each break leaves this block at once, skipping the later lookups and the return.
        missingId: {
            id = R.id.button_apply;
            TextView buttonApply = ViewBindings.findChildViewById(rootView, id);
            // A null here breaks before any other lookup, so a card with none of the children
            // reports button_apply.
            if (buttonApply == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.image_warning_icon;
            ImageView imageWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageWarningIcon == null) {
                break missingId;
            }

            id = R.id.linear_layout_time_ranges;
            LinearLayout linearLayoutTimeRanges = ViewBindings.findChildViewById(rootView, id);
            // linear_layout_time_ranges is checked before the checkbox rows, so a card missing
            // both the container and the rows names the container.
            if (linearLayoutTimeRanges == null) {
                break missingId;
            }

            id = R.id.time_availability_description;
            TextView timeAvailabilityDescription = ViewBindings.findChildViewById(rootView, id);
            if (timeAvailabilityDescription == null) {
                break missingId;
            }

            id = R.id.time_availability_error_message;
            // The declared LinearLayout type sets the inferred generic return of findChildViewById
            // here.
            LinearLayout timeAvailabilityErrorMessage =
                    ViewBindings.findChildViewById(rootView, id);
            if (timeAvailabilityErrorMessage == null) {
                break missingId;
            }

            id = R.id.time_availability_header_text;
            TextView timeAvailabilityHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (timeAvailabilityHeaderText == null) {
                break missingId;
            }

            // The checkbox lookups run in the order 11 through 14, 14 through 17, 17 through 21, 8
            // through 11, then anytime. With 11 through 14 present and 14 through 17 absent, the
            // error names time_range_14_through_17 and the last three are never looked up.
            id = R.id.time_range_11_through_14;
            ListRowCheckBox timeRange11Through14 = ViewBindings.findChildViewById(rootView, id);
            if (timeRange11Through14 == null) {
                break missingId;
            }

            id = R.id.time_range_14_through_17;
            ListRowCheckBox timeRange14Through17 = ViewBindings.findChildViewById(rootView, id);
            if (timeRange14Through17 == null) {
                break missingId;
            }

            id = R.id.time_range_17_through_21;
            ListRowCheckBox timeRange17Through21 = ViewBindings.findChildViewById(rootView, id);
            if (timeRange17Through21 == null) {
                break missingId;
            }

            id = R.id.time_range_8_through_11;
            ListRowCheckBox timeRange8Through11 = ViewBindings.findChildViewById(rootView, id);
            if (timeRange8Through11 == null) {
                break missingId;
            }

            id = R.id.time_range_anytime;
            ListRowCheckBox timeRangeAnytime = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeAnytime == null) {
                break missingId;
            }

            // Only reached with all twelve views non-null; the root is cast to CardView and must
            // be one.
            return new TimeAvailabilityBinding((CardView) rootView, buttonApply, buttonCancel,
                    imageWarningIcon, linearLayoutTimeRanges, timeAvailabilityDescription,
                    timeAvailabilityErrorMessage, timeAvailabilityHeaderText, timeRange11Through14,
                    timeRange14Through17, timeRange17Through21, timeRange8Through11,
                    timeRangeAnytime);
        }
        // id is the last value assigned before the break, e.g. time_range_anytime if every other
        // child was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
