/*
 * Handles clicks on the day-availability screen; type 0 closes it, type 1 opens a date picker, and
 * any other type applies a quick range chosen by which view was clicked.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;
import com.app.peldevik.view_model.WaitListDayAvailabilityViewModel;

import app.ui.dialogs.RangedDatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public final class WaitListDayAvailabilityClickListener implements View.OnClickListener {

    public final int type;
    public final WaitListDayAvailabilityActivity activity;

    public WaitListDayAvailabilityClickListener(WaitListDayAvailabilityActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Activity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                final WaitListDayAvailabilityActivity _this = this.activity;
                Date min = new Date();
                Calendar instance = Calendar.getInstance();
                // The picker's upper bound is ninety calendar days ahead at the same time of day;
                // a click at 10:00 gives a maximum of 10:00 ninety days later, while the minimum
                // is the moment of the click.
                instance.add(Calendar.DATE, 90);
                Date time = instance.getTime();
                WaitListDayAvailabilityViewModel vm = _this.viewModel;
                Date selectedDate = vm.getSelectedDate();
                RangedDatePickerDialog dialog = new RangedDatePickerDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("min_date", min.getTime());
                bundle.putLong("max_date", time.getTime());
                // With no stored selection the picker is seeded with the current time instead.
                if (selectedDate != null) {
                    bundle.putLong("selected_date", selectedDate.getTime());
                } else {
                    bundle.putLong("selected_date", new Date().getTime());
                }
                dialog.setArguments(bundle);
                dialog.show(_this.getSupportFragmentManager(), "RangedDatePickerDialog");
                return;
            }
            default: {
                final WaitListDayAvailabilityActivity _this = this.activity;
                // Checks are cleared before any branch runs, so a clicked view matching none of
                // the three ids leaves the cleared state with no range selected.
                _this.clearRangeChecks();
                int viewId = view.getId();
                // Branches compare view ids, so one listener instance can serve all three range
                // rows.
                if (viewId == _this.binding.rangeNext7Days.getId()) {
                    _this.selectNext7Days();
                } else if (viewId == _this.binding.rangeNext30Days.getId()) {
                    _this.selectNext30Days();
                } else if (viewId == _this.binding.specificDay.getId()) {
                    _this.showSpecificDayMode();
                }
                return;
            }
        }
    }
}
