package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;

public class PaymentMethodsContextListener implements e.b_2 {
    public final PaymentMethodsActivityBase owner;

    public PaymentMethodsContextListener(PaymentMethodsActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((PaymentMethodsListener) owner.f()).handlePaymentMethods((PaymentMethodsActivity) owner);
        }
    }
}
