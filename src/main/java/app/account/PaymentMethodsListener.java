package app.account;

import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;

/**
 * Callback that is handed the payment methods screen to act on.
 */
public interface PaymentMethodsListener {
    void handlePaymentMethods(PaymentMethodsActivity paymentMethodsActivity);
}
