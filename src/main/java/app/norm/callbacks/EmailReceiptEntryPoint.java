/*
 * Lets the Hilt component inject dependencies into the email receipt sent activity.
 */
package app.norm.callbacks;

import com.app.schedulicity.ui.activity.norm.NormEmailReceiptSentActivity;

public interface EmailReceiptEntryPoint {
    void injectEmailReceiptSent(NormEmailReceiptSentActivity activity);
}
