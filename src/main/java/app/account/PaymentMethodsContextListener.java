/*
 * On the payment-methods activity's first context callback, casts its lazily built component to
 * PaymentMethodsActivityComponent and injects the activity.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class PaymentMethodsContextListener implements OnContextAvailableListener {
    public final PaymentMethodsActivityBase owner;

    public PaymentMethodsContextListener(PaymentMethodsActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is raised before injecting, so later callbacks skip. If injection throws, it is
        // not retried.
        if (!owner.injected) {
            owner.injected = true;
            ((PaymentMethodsActivityComponent) owner.generatedComponent()).inject((PaymentMethodsActivity) owner);
        }
    }
}
