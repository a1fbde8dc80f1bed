/*
 * Routes two taps on the email receipt sent screen to going back. actionId 0 goes back directly,
 * while any other id first records the tapped view with telemetry.
 */
package app.norm.callbacks;

import android.view.View;

import com.app.schedulicity.ui.activity.norm.NormEmailReceiptSentActivity;

import kotlin.jvm.internal.Intrinsics;
import telemetry.TelemetryReporter;

public final class EmailReceiptClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 selects the tracked branch.
     */
    public final int actionId;
    public final NormEmailReceiptSentActivity activity;

    public EmailReceiptClickListener(NormEmailReceiptSentActivity normEmailReceiptSentActivity, int actionId) {
        this.actionId = actionId;
        this.activity = normEmailReceiptSentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                NormEmailReceiptSentActivity normEmailReceiptSentActivity = this.activity;
                Intrinsics.checkNotNullParameter(normEmailReceiptSentActivity, "this$0");
                normEmailReceiptSentActivity.onBackPressed();
                return;
            default:
                NormEmailReceiptSentActivity normEmailReceiptSentActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(normEmailReceiptSentActivity2, "this$0");
                // The click is recorded before going back, and trackClick needs the tapped view to
                // be non-null.
                TelemetryReporter mTelemetryHelper = normEmailReceiptSentActivity2.mTelemetryHelper;
                String screenName = normEmailReceiptSentActivity2.getScreenName();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mTelemetryHelper.trackClick(normEmailReceiptSentActivity2, screenName, view);
                normEmailReceiptSentActivity2.onBackPressed();
                return;
        }
    }
}
