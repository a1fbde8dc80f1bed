/*
 * Click handler for SystemMaintenanceActivity whose action is chosen by kind. Kind 1 leaves the
 * maintenance screen, and every other kind opens the status page.
 */
package app.injection;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.InitialActivity;
import com.app.schedulicity.ui.activity.main.SystemMaintenanceActivity;

import analytics.Analytics;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;

public final class SystemMaintenanceClickListener implements View.OnClickListener {
    public final int kind;
    public final SystemMaintenanceActivity activity;

    public SystemMaintenanceClickListener(SystemMaintenanceActivity systemMaintenanceActivity, int i) {
        this.kind = i;
        this.activity = systemMaintenanceActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SystemMaintenanceActivity systemMaintenanceActivity = this.activity;
                systemMaintenanceActivity.openStatusPage();
                return;
            case 1:
                SystemMaintenanceActivity systemMaintenanceActivity2 = this.activity;
                // A logged-in user has the analytics instance cleared and the screen simply
                // finished, with no new activity started.
                if (AppSession.isLoggedIn()) {
                    Analytics.Companion.getInstance().clear();
                    systemMaintenanceActivity2.finish();
                    return;
                }
                // A logged-out user gets the scheduling state cleared and InitialActivity started
                // with these intent flags; this screen then finishes with right-slide animations.
                SchedulingHelper.clearInstance();
                Intent intent = new Intent(systemMaintenanceActivity2, InitialActivity.class);
                intent.addFlags(335577088);
                systemMaintenanceActivity2.startActivity(intent);
                systemMaintenanceActivity2.finish();
                systemMaintenanceActivity2.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                return;
            default:
                SystemMaintenanceActivity systemMaintenanceActivity3 = this.activity;
                systemMaintenanceActivity3.openStatusPage();
                return;
        }
    }
}
