package app.account;

import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the payment methods screen.
 */
public interface PaymentMethodsActivityComponent {
    void inject(PaymentMethodsActivity paymentMethodsActivity);
}
