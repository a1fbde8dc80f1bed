package app.ui.dialogs;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.binding.DatePickerDialogBinding;

import callbacks.RangedDatePickerViewModel;

/**
 * A mode of 0 builds a Date from the picker and passes it to the view model. Any other mode only
 * calls P0(false, false).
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
                n0.g_2.h(rangedDatePickerDialog, "this$0");
                // The binding is read and null-checked before each picker read. A null binding
                // ends in throw null, which raises NullPointerException.
                DatePickerDialogBinding datePickerDialogBinding = rangedDatePickerDialog.binding;
                if (datePickerDialogBinding != null) {
                    int year = datePickerDialogBinding.datePicker.getYear();
                    DatePickerDialogBinding datePickerDialogBinding2 = rangedDatePickerDialog.binding;
                    if (datePickerDialogBinding2 != null) {
                        int month = datePickerDialogBinding2.datePicker.getMonth();
                        DatePickerDialogBinding datePickerDialogBinding3 = rangedDatePickerDialog.binding;
                        if (datePickerDialogBinding3 != null) {
                            int dayOfMonth = datePickerDialogBinding3.datePicker.getDayOfMonth();
                            // Only year, month and day are set, so the Date keeps the current time
                            // of day.
                            Calendar instance = Calendar.getInstance();
                            instance.set(Calendar.YEAR, year);
                            // Calendar.MONTH counts from 0, so the picker month must also run 0 to
                            // 11.
                            instance.set(Calendar.MONTH, month);
                            instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            Date time = instance.getTime();
                            RangedDatePickerViewModel rangedDatePickerViewModel = rangedDatePickerDialog.viewModel;
                            // With no view model the chosen date is dropped, but P0(false, false)
                            // still runs.
                            if (rangedDatePickerViewModel != null) {
                                n0.g_2.g(time, "date");
                                rangedDatePickerViewModel.selectDate(time);
                            }
                            rangedDatePickerDialog.P0(false, false);
                            return;
                        }
                        n0.g_2.x("binding");
                        throw null;
                    }
                    n0.g_2.x("binding");
                    throw null;
                }
                n0.g_2.x("binding");
                throw null;
            default:
                h3.b_2 baseDialogFragment = this.target;
                n0.g_2.h(baseDialogFragment, "this$0");
                baseDialogFragment.P0(false, false);
                return;
        }
    }
}
