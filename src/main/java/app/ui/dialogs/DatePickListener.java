/*
 * Handles the buttons of a RangedDatePickerDialog, and the int passed at construction picks the
 * action. On confirm it reads year, month and day from the dialog's DatePicker through its view
 * binding and turns them into a Date. It passes that Date to the view model's selectDate and then
 * dismisses. The binding must be set before a click. If it is null, a Kotlin
 * UninitializedPropertyAccessException is thrown and the dialog stays open.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

import app.binding.DatePickerDialogBinding;

import picker.RangedDatePickerViewModel;

/**
 * A mode of 0 builds a Date from the picker and passes it to the view model. Any other mode only
 * calls dismiss().
 */
public final class DatePickListener implements View.OnClickListener {
    public final int mode;
    public final RangedDatePickerDialog target;

    public DatePickListener(RangedDatePickerDialog rangedDatePickerDialog, int i) {
        this.mode = i;
        this.target = rangedDatePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RangedDatePickerDialog rangedDatePickerDialog = this.target;
                Intrinsics.checkNotNullParameter(rangedDatePickerDialog, "this$0");
                // binding is read again before each field rather than once. Each read has its own
                // null check and throw, and the outcome is the same in every case.
                DatePickerDialogBinding datePickerDialogBinding = rangedDatePickerDialog.binding;
                if (datePickerDialogBinding != null) {
                    int year = datePickerDialogBinding.datePicker.getYear();
                    DatePickerDialogBinding datePickerDialogBinding2 = rangedDatePickerDialog.binding;
                    if (datePickerDialogBinding2 != null) {
                        // DatePicker months and Calendar.MONTH both count from 0, so the value
                        // passes through unchanged. March arrives as 2 and is set as 2.
                        int month = datePickerDialogBinding2.datePicker.getMonth();
                        DatePickerDialogBinding datePickerDialogBinding3 = rangedDatePickerDialog.binding;
                        if (datePickerDialogBinding3 != null) {
                            int dayOfMonth = datePickerDialogBinding3.datePicker.getDayOfMonth();
                            // The Calendar starts at the current moment in the default time zone,
                            // and only year, month and day are replaced. The Date therefore keeps
                            // the current hour, minute, second and millisecond rather than
                            // midnight.
                            Calendar instance = Calendar.getInstance();
                            instance.set(Calendar.YEAR, year);
                            instance.set(Calendar.MONTH, month);
                            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // Calendar resolves its fields in getTime(), after all three are set.
                            // So a mix of the old day with the new month is never applied on its
                            // own.
                            Date time = instance.getTime();
                            RangedDatePickerViewModel rangedDatePickerViewModel = rangedDatePickerDialog.getViewModel();
                            // With no view model the chosen date is dropped, but dismiss()
                            // still runs.
                            if (rangedDatePickerViewModel != null) {
                                Intrinsics.checkNotNullExpressionValue(time, "date");
                                rangedDatePickerViewModel.selectDate(time);
                            }
                            rangedDatePickerDialog.dismiss();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                DialogFragment baseDialogFragment = this.target;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
