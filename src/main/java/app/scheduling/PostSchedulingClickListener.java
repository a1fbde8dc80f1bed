/*
 * Handles the two buttons of the post-scheduling screen by action code. Action 0 logs telemetry,
 * clears the scheduling state and restarts the main screen. Any other value logs telemetry and
 * adds the booking to the calendar, asking for calendar permissions first when either is missing.
 * Both paths log before acting, so telemetry is recorded even when only the permission dialog
 * follows.
 */
package app.scheduling;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity;

import java.util.Objects;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.support.SchedulingHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PostSchedulingClickListener implements View.OnClickListener {

    public final int action;
    public final PostSchedulingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PostSchedulingActivity postSchedulingActivity = activity;
                postSchedulingActivity.mTelemetryHelper.logAction(postSchedulingActivity, postSchedulingActivity.getScreenName(),
                        postSchedulingActivity.getString(R.string.telemetry_action_post_scheduling_explore));
                // Cleared before leaving so the next booking flow starts with no leftover
                // scheduling state.
                SchedulingHelper.clearInstance();
                Intent intent = new Intent(postSchedulingActivity, MainActivity.class);
                // Asks the main screen for tab 2 through the "tab" extra.
                intent.putExtra("tab", 2);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(335577088);
                ActivityRouter activityRouter = postSchedulingActivity.coordinator;
                Objects.requireNonNull(activityRouter);
                ActivityNavigator activityNavigator = activityRouter.navigator;
                Objects.requireNonNull(activityNavigator);
                // The navigator's activity starts the main screen, its slide-in transition is
                // applied, and this screen is finished.
                activityNavigator.activity.startActivity(intent);
                activityNavigator.slideInFromRight();
                postSchedulingActivity.finish();
                return;
            default:
                PostSchedulingActivity postSchedulingActivity2 = activity;
                postSchedulingActivity2.mTelemetryHelper.logAction(postSchedulingActivity2, postSchedulingActivity2.getScreenName(),
                        postSchedulingActivity2.getString(R.string.telemetry_action_post_scheduling_add_to_calendar));

               // checkSelfPermission returns 0 when granted and -1 when denied, so the sum is 0
               // only with both granted; one denied gives -1, both give -2.
               int mWorkshopSessionAgain22 = ContextCompat.checkSelfPermission(postSchedulingActivity2, "android.permission.WRITE_CALENDAR") + ContextCompat.checkSelfPermission(postSchedulingActivity2, "android.permission.READ_CALENDAR");
                if (mWorkshopSessionAgain22 != 0) {
                    // Request code 0; on this path nothing is added to the calendar here, and the
                    // result goes to the activity's permission callback.
                    ActivityCompat.requestPermissions(postSchedulingActivity2, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 0);
                    return;
                } else {
                    // Both permissions are held, so the event is added directly.
                    postSchedulingActivity2.addToCalendar(0);
                    return;
                }
        }
    }

    public PostSchedulingClickListener(PostSchedulingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
