/*
 * Handles taps on the confirm payment screen: actionId 0 is the pay flow and any other id goes
 * back. The pay flow checks the view model in order: card presence, verification, payment token,
 * and then, for resource reservations, the gratuity choice and size. It ends in submitCheckout()
 * on the activity, or in a gratuity confirmation dialog whose callbacks carry the flow on. Error
 * cases show a message through showMessage and stop without submitting.
 */
package app.norm.callbacks;

import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;
import com.app.schedulicity.ui.components.CustomButton;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import activities.BaseActivity;
import app.prefs.AppSession;
import kotlin.jvm.internal.Intrinsics;
import app.resources.ViewIds;
import app.ui.dialogs.NormGratuityDialog;
import kotlin.Unit;
import telemetry.TelemetryReporter;

public final class ConfirmPaymentClickListener implements View.OnClickListener {
    /**
     * 0 selects the pay flow; every other value makes the tap go back.
     */
    public final int actionId;
    public final NormConfirmPaymentActivity activity;

    public ConfirmPaymentClickListener(NormConfirmPaymentActivity normConfirmPaymentActivity, int actionId) {
        this.actionId = actionId;
        this.activity = normConfirmPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                NormConfirmPaymentActivity normConfirmPaymentActivity = this.activity;
                Intrinsics.checkNotNullParameter(normConfirmPaymentActivity, "this$0");
                TelemetryReporter mTelemetryHelper = normConfirmPaymentActivity.mTelemetryHelper;
                String screenName = normConfirmPaymentActivity.getScreenName();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                mTelemetryHelper.trackClick(normConfirmPaymentActivity, screenName, view);
                // An empty card holder blocks payment only while no processing is under way. When
                // isProcessing() is true this check is skipped and the flow moves on to
                // verification.
                if (!normConfirmPaymentActivity.getViewModel().isProcessing() && normConfirmPaymentActivity.getViewModel().getCardHolder().length() == 0) {
                    normConfirmPaymentActivity.showMessage(normConfirmPaymentActivity.getResources().getString(R.string.norm_no_card_available), BaseActivity.MessageType.ERROR);
                } else if (normConfirmPaymentActivity.getViewModel().isVerified()) {
                    normConfirmPaymentActivity.submitCheckout();
                } else {
                    String paymentType = normConfirmPaymentActivity.getViewModel().getPaymentToken();
                    Unit unit;
                    // A null token leaves unit null, and the check after this block turns that
                    // into a direct submit. Any token that reaches the end of this block sets
                    // unit, so that check does not submit a second time.
                    if (paymentType == null) {
                        unit = null;
                    } else {
                        // Only the NK_RESOURCE_RESERVATION token goes through gratuity handling;
                        // any other token submits directly.
                        if (Intrinsics.areEqual(paymentType, "NK_RESOURCE_RESERVATION")) {
                            // With no custom amount (signum 0) and no preset selection, the user
                            // must still pick a gratuity, so the tap shows an error and returns.
                            if (normConfirmPaymentActivity.getViewModel().getCustomGratuity().signum() == 0 && normConfirmPaymentActivity.getViewModel().getSelectedGratuity() == null) {
                                normConfirmPaymentActivity.showMessage(normConfirmPaymentActivity.getResources().getString(R.string.choose_gratuity_option), BaseActivity.MessageType.ERROR);
                                return;
                            }
                            // A preset gratuity is applied only when the custom amount is zero.
                            // For example, custom 0.00 with preset 5.00 calls addGratuity(5.00),
                            // while a custom 3.00 leaves the preset unused here.
                            if (normConfirmPaymentActivity.getViewModel().getCustomGratuity().signum() == 0) {
                                BigDecimal selectedGratuity = normConfirmPaymentActivity.getViewModel().getSelectedGratuity();
                                if (selectedGratuity != null) {
                                    normConfirmPaymentActivity.addGratuity(selectedGratuity);
                                }
                            }
                            // The button state is read after any preset gratuity has been applied.
                            // A disabled confirm button ends the tap with no submit and no
                            // message.
                            if (!((CustomButton)normConfirmPaymentActivity.findViewById(ViewIds.btn_confirm_payment)).getEnable()) {
                                return;
                            }
                            // Ask for confirmation when the gratuity reaches the service value (tax holds reservationTotal)
                            if (normConfirmPaymentActivity.getViewModel().getTax().compareTo(BigDecimal.ZERO) > 0 && normConfirmPaymentActivity.getViewModel().getTip().compareTo(normConfirmPaymentActivity.getViewModel().getTax()) >= 0) {
                                // Reached, for example, with tax 50.00 and tip 50.00. A tip of
                                // 49.99, or a tax of zero whatever the tip, goes to
                                // submitCheckout() instead.
                                String title = normConfirmPaymentActivity.getString(R.string.norm_gratuity_dialog_title);
                                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.norm_gratuity_dialog_title)");
                                String message = normConfirmPaymentActivity.getResources().getString(R.string.norm_gratuity_dialog_message);
                                Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.norm_gratuity_dialog_message)");
                                String positiveText = normConfirmPaymentActivity.getResources().getString(R.string.norm_gratuity_dialog_complete);
                                Intrinsics.checkNotNullExpressionValue(positiveText, "resources.getString(R.string.norm_gratuity_dialog_complete)");
                                String negativeText = normConfirmPaymentActivity.getResources().getString(R.string.norm_gratuity_dialog_cancel);
                                Intrinsics.checkNotNullExpressionValue(negativeText, "resources.getString(R.string.norm_gratuity_dialog_cancel)");
                                // Locale.US keeps the decimal separator a dot on any device, and
                                // %.2f rounds a BigDecimal half-up, so 12.345 becomes "$12.35".
                                // The total_tax entry is filled from getSubtotal().
                                String totalTax = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{normConfirmPaymentActivity.getViewModel().getSubtotal()}, 1));
                                Intrinsics.checkNotNullExpressionValue(totalTax, "java.lang.String.format(locale, format, *args)");
                                String gratuity = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{normConfirmPaymentActivity.getViewModel().getTip()}, 1));
                                Intrinsics.checkNotNullExpressionValue(gratuity, "java.lang.String.format(locale, format, *args)");
                                // The total shown is subtotal plus tip; for example,
                                // 40.00 and 8.00 give "$48.00".
                                BigDecimal bigDecimal = normConfirmPaymentActivity.getViewModel().getSubtotal().add(normConfirmPaymentActivity.getViewModel().getTip());
                                Intrinsics.checkNotNullExpressionValue(bigDecimal, "this.add(other)");
                                String totalPayment = String.format(Locale.US, "$%.2f", Arrays.copyOf(new Object[]{bigDecimal}, 1));
                                Intrinsics.checkNotNullExpressionValue(totalPayment, "java.lang.String.format(locale, format, *args)");
                                Objects.requireNonNull(NormGratuityDialog.Companion);
                                NormGratuityDialog normGratuityDialog = new NormGratuityDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", title);
                                bundle.putString("message", message);
                                bundle.putString("total_tax", totalTax);
                                bundle.putString("gratuity", gratuity);
                                bundle.putString("total_payment", totalPayment);
                                bundle.putString("positive_button", positiveText);
                                bundle.putString("negative_button", negativeText);
                                normGratuityDialog.setArguments(bundle);
                                // Continue gets a callback holding only the activity, while cancel
                                // also receives the dialog instance.
                                normGratuityDialog.setOnPositiveClick(new GratuityContinueAction(normConfirmPaymentActivity));
                                normGratuityDialog.setOnNegativeClick(new GratuityCancelAction(normConfirmPaymentActivity, normGratuityDialog));
                                normGratuityDialog.show(normConfirmPaymentActivity.getSupportFragmentManager(), "norm_gratuity_dialog");
                            } else {
                                normConfirmPaymentActivity.submitCheckout();
                            }
                        } else {
                            normConfirmPaymentActivity.submitCheckout();
                        }
                        unit = Unit.INSTANCE;
                    }
                    // Without a payment type the checkout goes ahead directly
                    if (unit == null) {
                        normConfirmPaymentActivity.submitCheckout();
                    }
                }
                return;
            default:
                NormConfirmPaymentActivity normConfirmPaymentActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(normConfirmPaymentActivity2, "this$0");
                // Any actionId other than 0 ends here, going back without recording telemetry.
                normConfirmPaymentActivity2.onBackPressed();
                return;
        }
    }
}
