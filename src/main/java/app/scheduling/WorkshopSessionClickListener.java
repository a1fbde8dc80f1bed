/*
 * Handles the workshop session screen's two buttons by action code: 0 goes back, and any other
 * value books the selected sessions. Booking reads the selection from the list adapter's items at
 * click time. It then warns when nothing is selected, sends a signed-out user to login, or fetches
 * the business sessions for a signed-in user.
 */
package app.scheduling;

import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;

import java.util.LinkedList;

import activities.BaseActivity;
import app.prefs.AppSession;

public final class WorkshopSessionClickListener implements View.OnClickListener {

    public final int action;
    public final WorkshopSessionActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                WorkshopSessionActivity mWorkshopSessionAgain = activity;
                // Uses the activity's back handling rather than finish, so any back behavior it
                // defines still applies.
                mWorkshopSessionAgain.onBackPressed();
                return;
            default:
                WorkshopSessionActivity mWorkshopSessionAgain3 = activity;
                WorkshopSessionActivity.SessionAdapter mWorkshopSessionAgain32 = (WorkshopSessionActivity.SessionAdapter) mWorkshopSessionAgain3.sessionList.getAdapter();
                // With no adapter on the list yet, the click does nothing.
                if (mWorkshopSessionAgain32 != null) {
                    LinkedList<WorkshopSessionModel.SessionItem> mWorkshopSessionAgain4 = new LinkedList<>();
                    // Keeps list order; with items selected, unselected, selected, the list holds
                    // the first and third.
                    for (int mWorkshopSessionAgain5 = 0; mWorkshopSessionAgain5 < mWorkshopSessionAgain32.sessionItems.size(); mWorkshopSessionAgain5++) {
                        WorkshopSessionModel.SessionItem mWorkshopSessionAgain6 = mWorkshopSessionAgain32.sessionItems.get(mWorkshopSessionAgain5);
                        if (mWorkshopSessionAgain6.getSelected()) {
                            mWorkshopSessionAgain4.add(mWorkshopSessionAgain6);
                        }
                    }
                    // An empty selection only shows a warning; login or fetching happen only with
                    // at least one session selected.
                    if (mWorkshopSessionAgain4.size() == 0) {
                        mWorkshopSessionAgain3.showMessage(mWorkshopSessionAgain3.getString(R.string.select_message), BaseActivity.MessageType.WARNING);
                    } else if (!AppSession.isLoggedIn()) {
                        // The session id goes into the telemetry text so the login event names
                        // this workshop.
                        String mWorkshopSessionAgain7 = String.valueOf(mWorkshopSessionAgain3.sessionModel.getId());
                        mWorkshopSessionAgain3.mTelemetryHelper.logAction(mWorkshopSessionAgain3, mWorkshopSessionAgain3.getScreenName(),
                                mWorkshopSessionAgain3.getString(R.string.telemetry_action_scheduling_workshops_login_from_workshop, mWorkshopSessionAgain7));
                        Bundle mWorkshopSessionAgain11 = new Bundle();
                        mWorkshopSessionAgain11.putBoolean("validateAgain", true);
                        mWorkshopSessionAgain11.putString("fromUI", "tabsheader");
                        mWorkshopSessionAgain11.putBoolean("workshop_booking", true);
                        // The selected sessions are not part of these extras.
                        mWorkshopSessionAgain3.coordinator.openLoginForResult(mWorkshopSessionAgain11);
                    } else {
                        // Signed in with a selection, the booking continues by loading business
                        // sessions.
                        mWorkshopSessionAgain3.fetchBusinessSessions();
                    }
                }
                return;
        }
    }

    public WorkshopSessionClickListener(WorkshopSessionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
