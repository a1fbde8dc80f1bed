/*
 * Handles the buttons of a TimeAvailabilityDialog, and the int passed at construction picks the
 * action. On confirm, the dialog checks its own ranges and reports the result back through
 * markErrorsHidden. Only on success does it pass selectedAvailability to the view model's
 * saveAvailability and close.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

import com.app.schedulicity.model.scheduling.TimeAvailabilityModel;

import picker.TimeAvailabilityViewModel;

/**
 * A mode of 0 validates and saves the time ranges. Any other mode only calls dismiss().
 */
public final class TimeSlotListener implements View.OnClickListener {
    public final int mode;
    public final TimeAvailabilityDialog target;

    public TimeSlotListener(TimeAvailabilityDialog timeAvailabilityDialog, int i) {
        this.mode = i;
        this.target = timeAvailabilityDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TimeAvailabilityDialog timeAvailabilityDialog = this.target;
                Intrinsics.checkNotNullParameter(timeAvailabilityDialog, "this$0");
                boolean validateRanges = timeAvailabilityDialog.checkRanges();
                // The result is passed on both outcomes, so each click updates the error state:
                // true after a passing check, false after a failing one.
                timeAvailabilityDialog.markErrorsHidden(validateRanges);
                if (validateRanges) {
                    // With no view model, nothing is saved, yet the dialog still closes.
                    TimeAvailabilityViewModel timeAvailabilityViewModel = timeAvailabilityDialog.availabilityViewModel();
                    if (timeAvailabilityViewModel != null) {
                        timeAvailabilityViewModel.saveAvailability(timeAvailabilityDialog.selectedAvailability());
                    }
                    timeAvailabilityDialog.dismiss();
                    return;
                }
                // Failed validation returns without saving and without calling dismiss().
                return;
            default:
                // Any other mode closes without running checkRanges, so the error state is left as
                // it was.
                DialogFragment baseDialogFragment = this.target;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
