/*
 * Handles clicks on the account packages screen, with one class serving several buttons. The
 * constructor stores the host activity and an action id, and onClick switches on that id. Id 0
 * goes back; any other id records the click for telemetry and then starts MainActivity on a fresh
 * task through the activity's router.
 */
package app.account;

import android.content.Intent;
import android.view.View;

import app.intent.ActivityRouter;
import app.prefs.AppSession;
import kotlin.jvm.internal.Intrinsics;
import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;

public final class AccountPackagesClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int actionId;
    public final AccountPackagesActivity activity;

    /**
     * The id chosen here fixes the branch for this listener's whole life; only 0 has its own case.
     */
    public AccountPackagesClickListener(AccountPackagesActivity accountPackagesActivity, int i) {
        this.actionId = i;
        this.activity = accountPackagesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                AccountPackagesActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                final AccountPackagesActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String screenName = activity.getTelemetryPage();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                activity.mTelemetryHelper.trackClick(activity, screenName, view);
                final Intent intent = new Intent(activity, MainActivity.class);
                // NEW_TASK | CLEAR_TOP | CLEAR_TASK
                intent.addFlags(335577088);
                ActivityRouter activityRouter = activity.coordinator;
                if (activityRouter != null) {
                    // The intent is started from the router's navigator activity before
                    // slideInFromRight is called on that same navigator.
                    activityRouter.navigator.activity.startActivity(intent);
                    activityRouter.navigator.slideInFromRight();
                    return;
                }
                // Reached only when the coordinator was never set; the listener throws instead of
                // navigating.
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
                throw null;
            }
        }
    }
}
