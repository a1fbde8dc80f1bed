package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.schedulicity.ui.components.list_rows.check_box.ListRowCheckBox;

/**
 * Holds the views of the time availability card; all references are final and fixed at
 * construction.
 */
public final class TimeAvailabilityBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView buttonApply;
    public final TextView buttonCancel;
    public final ImageView imageWarningIcon;
    public final LinearLayout linearLayoutTimeRanges;
    public final TextView timeAvailabilityDescription;
    public final LinearLayout timeAvailabilityErrorMessage;
    public final TextView timeAvailabilityHeaderText;
    public final ListRowCheckBox timeRange11Through14;
    public final ListRowCheckBox timeRange14Through17;
    public final ListRowCheckBox timeRange17Through21;
    public final ListRowCheckBox timeRange8Through11;
    public final ListRowCheckBox timeRangeAnytime;

    /**
     * The five ListRowCheckBox arguments are positional and follow the field order, in which
     * timeRange8Through11 comes after timeRange17Through21. The compiler cannot catch two of them
     * being swapped.
     */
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
        // Returns the CardView given to the constructor; nothing checks it for null despite
        // @NonNull.
        return rootView;
    }
}
