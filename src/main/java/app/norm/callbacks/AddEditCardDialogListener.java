/*
 * Handles the two buttons of the card expiry dialog on the add/edit card activity. actionId 0
 * records a select event and writes the picked month and year into the expiration field; any other
 * id records only a cancel event. The which argument is ignored, because the branch is fixed when
 * the listener is created.
 */
package app.norm.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;

import kotlin.jvm.internal.Intrinsics;
import app.resources.ViewIds;
import helpers.CardExpiry;

public final class AddEditCardDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final NormAddEditCardActivity activity;

    public AddEditCardDialogListener(NormAddEditCardActivity normAddEditCardActivity, int actionId) {
        this.actionId = actionId;
        this.activity = normAddEditCardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.actionId) {
            case 0:
                NormAddEditCardActivity normAddEditCardActivity = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity, "this$0");
                // Both branches choose the telemetry label by noNormCard, using the
                // business-preferences wording when it is true.
                normAddEditCardActivity.mTelemetryHelper.sendClickEvent(normAddEditCardActivity, normAddEditCardActivity.getScreenName(), normAddEditCardActivity.getString(normAddEditCardActivity.noNormCard ? R.string.telemetry_action_business_preferences_select_card_date : R.string.telemetry_action_norm_select_card_date));
                StringBuilder builder = new StringBuilder();
                CardExpiry picker = normAddEditCardActivity.expirationDatePicker;
                // The month is appended as a plain integer with no zero padding, so March gives
                // "3/" and not "03/".
                StringBuilder monthPart = builder.append(picker == null ? null : Integer.valueOf(picker.getMonth())).append('/');
                CardExpiry yearPicker = normAddEditCardActivity.expirationDatePicker;
                // Keep only the last two digits of the year
                String year = String.valueOf(yearPicker != null ? Integer.valueOf(yearPicker.getYear()) : null).substring(2);
                Intrinsics.checkNotNullExpressionValue(year, "(this as java.lang.String).substring(startIndex)");
                // For example, month 3 and year 2027 give "3/27", which replaces whatever text the
                // expiration field held.
                String expiration = monthPart.append(year).toString();
                ((EditText)normAddEditCardActivity.findViewById(ViewIds.cardExpirationEditText)).setText(expiration);
                return;
            default:
                NormAddEditCardActivity normAddEditCardActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity2, "this$0");
                normAddEditCardActivity2.mTelemetryHelper.sendClickEvent(normAddEditCardActivity2, normAddEditCardActivity2.getScreenName(), normAddEditCardActivity2.getString(normAddEditCardActivity2.noNormCard ? R.string.telemetry_action_business_preferences_cancel_card_date : R.string.telemetry_action_norm_cancel_card_date));
                return;
        }
    }
}
