/*
 * One click listener class serves two controls of the payment-methods screen. The kind given at
 * construction decides which action a click runs.
 */
package app.account;

import android.view.View;

import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;

public final class PaymentMethodsClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the instance and read on every click.
     */
    public final int kind;

    public PaymentMethodsClickListener(
            PaymentMethodsActivity paymentMethodsActivity, int i) {
        this.kind = i;
        this.activity = paymentMethodsActivity;
    }

    public final PaymentMethodsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes back. Every other value, not just 1, opens payment methods with true as the
        // first argument.
        switch (this.kind) {
            case 0: {
                PaymentMethodsActivity activity = this.activity;
                activity.onBackPressed();
                return;
            }
            default: {
                PaymentMethodsActivity activity = this.activity;
                // The four arguments after true are the method's defaults.
                activity.openPaymentMethods(true, null, null, null, false);
                return;
            }
        }
    }
}
