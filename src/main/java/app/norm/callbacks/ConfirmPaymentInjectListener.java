/*
 * Injects the confirm payment activity the first time its context becomes available, by casting
 * the generated component to the confirm payment entry point.
 */
package app.norm.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ConfirmPaymentInjectListener implements OnContextAvailableListener {

    public final ConfirmPaymentHiltActivity activity;

    public ConfirmPaymentInjectListener(ConfirmPaymentHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injection, so any later context callback finds it true and does
        // nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((ConfirmPaymentEntryPoint)this.activity.generatedComponent()).injectConfirmPayment((NormConfirmPaymentActivity)this.activity);
        }
    }
}
