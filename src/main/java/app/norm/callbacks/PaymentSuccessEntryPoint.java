/*
 * Lets the Hilt component inject dependencies into the payment success activity.
 */
package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity;

public interface PaymentSuccessEntryPoint {
    void injectPaymentSuccess(NormPaymentSuccessActivity activity);
}
