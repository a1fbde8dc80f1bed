/*
 * Lets the Hilt component inject dependencies into the confirm payment activity.
 */
package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;

public interface ConfirmPaymentEntryPoint {
    void injectConfirmPayment(NormConfirmPaymentActivity activity);
}
