/*
 * Routes taps on the add/edit card screen to one of four behaviours, picked by an integer fixed at
 * construction: going back, opening and styling the expiry picker, submitting the card, or
 * launching card scanning. All work is done on the wrapped activity, using its
 * expirationDatePicker, noNormCard flag, view model, views and telemetry helper. Submitting may
 * first show an identity verification dialog whose button callbacks are built here. In that case
 * the step that continues the submit runs later from the dialog's continue callback; otherwise it
 * runs at once.
 */
package app.norm.callbacks;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;
import com.app.schedulicity.ui.components.CustomButton;
import com.beldalio.cardscan.ui.CardScanActivity;

import java.util.Arrays;
import java.util.Objects;

import app.hud.KProgressHud;
import kotlin.jvm.internal.Intrinsics;
import app.resources.ViewIds;
import app.ui.dialogs.NormIdentityVerificationDialog;
import analytics.Analytics;
import helpers.CardExpiry;
import loading.LoadingDialogManager;
import androidx.core.content.ContextCompat;
import telemetry.TelemetryReporter;

public final class AddEditCardClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch: 0 goes back, 1 opens the expiry picker, 2 submits, 3 starts card
     * scanning, and any other value only does the null check.
     */
    public final int actionId;
    public final NormAddEditCardActivity activity;

    public AddEditCardClickListener(NormAddEditCardActivity normAddEditCardActivity, int actionId) {
        this.actionId = actionId;
        this.activity = normAddEditCardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                NormAddEditCardActivity normAddEditCardActivity = this.activity;
                // Throws if the activity reference is null, before any branch work runs.
                Intrinsics.checkNotNullParameter(normAddEditCardActivity, "this$0");
                normAddEditCardActivity.onBackPressed();
                return;
            case 1:
                NormAddEditCardActivity normAddEditCardActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity2, "this$0");
                CardExpiry expirationDatePicker = normAddEditCardActivity2.expirationDatePicker;
                // Both reads of expirationDatePicker are null-checked, so with no picker the tap
                // neither shows nor styles anything.
                if (expirationDatePicker != null) {
                    expirationDatePicker.show();
                }
                CardExpiry picker = normAddEditCardActivity2.expirationDatePicker;
                if (picker != null) {
                    // Style the buttons of the shown picker dialog
                    Typeface typeface = Typeface.createFromAsset(picker.context.getAssets(), "fonts/Graphik-Medium.otf");
                    // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Only the
                    // positive button gets new text; the negative one keeps its text and gets the
                    // slate colour.
                    Button positiveButton = picker.dialog.getButton(-1);
                    positiveButton.setTypeface(typeface);
                    positiveButton.setText(picker.context.getResources().getString(R.string.ok));
                    Button negativeButton = picker.dialog.getButton(-2);
                    negativeButton.setTypeface(typeface);
                    negativeButton.setTextColor(ContextCompat.getColor(picker.context, R.color.slate_700));
                }
                return;
            case 2:
                NormAddEditCardActivity normAddEditCardActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity3, "this$0");
                // The telemetry label depends on two flags, editing versus adding and noNormCard,
                // which switches to the business-preferences labels. For example, editing with
                // noNormCard false sends the norm update-card action.
                if (normAddEditCardActivity3.isEditingCard()) {
                    normAddEditCardActivity3.mTelemetryHelper.sendClickEvent(normAddEditCardActivity3, normAddEditCardActivity3.getScreenName(), normAddEditCardActivity3.getString(normAddEditCardActivity3.noNormCard ? R.string.telemetry_action_business_preferences_edit_card : R.string.telemetry_action_norm_update_card));
                } else {
                    normAddEditCardActivity3.mTelemetryHelper.sendClickEvent(normAddEditCardActivity3, normAddEditCardActivity3.getScreenName(), normAddEditCardActivity3.getString(normAddEditCardActivity3.noNormCard ? R.string.telemetry_action_business_preferences_add_card : R.string.telemetry_action_norm_add_card));
                }
                // When the add-card button reports itself disabled, the tap runs
                // validateAndSubmit(false) and none of the submit flow below.
                if (!((CustomButton)normAddEditCardActivity3.findViewById(ViewIds.btn_add_card)).getEnable()) {
                    normAddEditCardActivity3.validateAndSubmit(false);
                } else if (!normAddEditCardActivity3.noNormCard || !LoadingDialogManager.getInstance().isShowing()) {
                    KProgressHud progressHud = Analytics.Companion.getInstance().progressHud;
                    // A null or hidden shared progress HUD lets the flow go on; while the HUD is
                    // showing, the tap is ignored, so a repeated tap does not start another
                    // submit.
                    if (progressHud == null ? true : !progressHud.isShowing2()) {
                        // This one action object is either passed into the verification dialog's
                        // continue callback or invoked directly in the else branch.
                        ProgressShowAction progressShowAction = new ProgressShowAction(normAddEditCardActivity3);
                        // The dialog appears only when the view model is valid and at least one
                        // contact value is non-empty. For example, a valid form with an empty
                        // billing address but a phone number still shows it, while an invalid form
                        // goes straight to the action.
                        if (normAddEditCardActivity3.getViewModel().isValid() && (normAddEditCardActivity3.getViewModel().getBillingAddress().length() > 0 || normAddEditCardActivity3.getClientPhone().length() > 0)) {
                            String continueAs = normAddEditCardActivity3.getString(R.string.norm_continue_as, normAddEditCardActivity3.getClientName());
                            Intrinsics.checkNotNullExpressionValue(continueAs, "getString(R.string.norm_continue_as, viewModel.clientName)");
                            // Formatting with zero arguments leaves the text unchanged when it has
                            // no format specifiers, and turns %% into %.
                            String title = String.format(continueAs, Arrays.copyOf(new Object[0], 0));
                            Intrinsics.checkNotNullExpressionValue(title, "java.lang.String.format(format, *args)");
                            String email = normAddEditCardActivity3.getViewModel().getBillingAddress();
                            String phone = normAddEditCardActivity3.getClientPhone();
                            String positiveText = normAddEditCardActivity3.getResources().getString(R.string.norm_continue);
                            Intrinsics.checkNotNullExpressionValue(positiveText, "resources.getString(R.string.norm_continue)");
                            String negativeText = normAddEditCardActivity3.getResources().getString(R.string.norm_gratuity_dialog_cancel);
                            Intrinsics.checkNotNullExpressionValue(negativeText, "resources.getString(R.string.norm_gratuity_dialog_cancel)");
                            Objects.requireNonNull(NormIdentityVerificationDialog.Companion);
                            Intrinsics.checkNotNullParameter(email, "email");
                            Intrinsics.checkNotNullParameter(phone, "phone");
                            NormIdentityVerificationDialog dialog = new NormIdentityVerificationDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("email", email);
                            bundle.putString("phone", phone);
                            bundle.putString("positive_button", positiveText);
                            bundle.putString("negative_button", negativeText);
                            dialog.setArguments(bundle);
                            // Continue receives the pending progress action, while cancel gets
                            // only the activity and dialog, so cancelling never runs that action
                            // from here.
                            dialog.setOnPositiveClick(new IdentityContinueAction(normAddEditCardActivity3, dialog, progressShowAction));
                            dialog.setOnNegativeClick(new IdentityCancelAction(normAddEditCardActivity3, dialog));
                            dialog.show(normAddEditCardActivity3.getSupportFragmentManager(), "norm_gratuity_dialog");
                        } else {
                            progressShowAction.invoke();
                        }
                    }
                }
                return;
            case 3:
                NormAddEditCardActivity normAddEditCardActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity4, "this$0");
                TelemetryReporter mTelemetryHelper = normAddEditCardActivity4.mTelemetryHelper;
                String screenName = normAddEditCardActivity4.getScreenName();
                // The view must be non-null because trackClick records the tapped view itself.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mTelemetryHelper.trackClick(normAddEditCardActivity4, screenName, view);
                // All three boolean flags of buildIntent are passed as true.
                Intent intent = CardScanActivity.Companion.buildIntent(normAddEditCardActivity4, "YOUR_CARDSCAN_API_KEY", true, true, true);
                Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, CardScan\u2026ON, enableNameExtraction)");
                // The scan result returns to the activity's onActivityResult under request code
                // 21521, which that handler has to match.
                normAddEditCardActivity4.startActivityForResult(intent, 21521);
                return;
            default:
                // Unknown action ids ignore the tap after the null check.
                NormAddEditCardActivity normAddEditCardActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(normAddEditCardActivity5, "this$0");
                return;
        }
    }
}
