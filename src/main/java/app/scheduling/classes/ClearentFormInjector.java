/*
 * Injection entry point that the payment form fragment base casts its component to.
 */
package app.scheduling.classes;

import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;

public interface ClearentFormInjector {
    void injectClearentForm(ClearentPaymentFormFragment fragment);
}
