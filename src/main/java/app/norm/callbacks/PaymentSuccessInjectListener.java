/*
 * Injects the payment success activity the first time its context becomes available, by casting
 * the generated component to the payment success entry point.
 */
package app.norm.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PaymentSuccessInjectListener implements OnContextAvailableListener {

    public final PaymentSuccessHiltActivity activity;

    public PaymentSuccessInjectListener(PaymentSuccessHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injection, so any later context callback finds it true and does
        // nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((PaymentSuccessEntryPoint)this.activity.generatedComponent()).injectPaymentSuccess((NormPaymentSuccessActivity)this.activity);
        }
    }
}
