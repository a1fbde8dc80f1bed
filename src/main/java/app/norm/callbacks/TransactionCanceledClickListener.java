/*
 * Sends both taps on the transaction canceled screen back. actionId 0 goes back at once, and any
 * other id first reports the tapped view to telemetry.
 */
package app.norm.callbacks;

import android.view.View;

import com.app.schedulicity.ui.activity.norm.NormTransactionCanceledActivity;

import kotlin.jvm.internal.Intrinsics;
import telemetry.TelemetryReporter;

public final class TransactionCanceledClickListener implements View.OnClickListener {
    /**
     * Only 0 skips telemetry; every other value takes the tracked branch.
     */
    public final int actionId;
    public final NormTransactionCanceledActivity activity;

    public TransactionCanceledClickListener(NormTransactionCanceledActivity normTransactionCanceledActivity, int actionId) {
        this.actionId = actionId;
        this.activity = normTransactionCanceledActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                NormTransactionCanceledActivity normTransactionCanceledActivity = this.activity;
                Intrinsics.checkNotNullParameter(normTransactionCanceledActivity, "this$0");
                normTransactionCanceledActivity.onBackPressed();
                return;
            default:
                NormTransactionCanceledActivity normTransactionCanceledActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(normTransactionCanceledActivity2, "this$0");
                TelemetryReporter mTelemetryHelper = normTransactionCanceledActivity2.mTelemetryHelper;
                String screenName = normTransactionCanceledActivity2.getScreenName();
                // trackClick records the tapped view itself, so the view is checked non-null
                // first, and the click is logged before going back.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mTelemetryHelper.trackClick(normTransactionCanceledActivity2, screenName, view);
                normTransactionCanceledActivity2.onBackPressed();
                return;
        }
    }
}
