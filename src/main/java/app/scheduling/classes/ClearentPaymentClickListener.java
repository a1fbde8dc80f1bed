/*
 * Handles a click on the payment form in one of two ways chosen by the mode given at construction.
 * Mode 0 shows the fragment's CardExpiry dialog. Any other mode launches the card-scan activity
 * for a result with request code 21521. Both actions act on the payment fragment passed in.
 */
package app.scheduling.classes;

import android.content.Context;
import android.view.View;

import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;
import com.beldalio.cardscan.ui.CardScanActivity;

import helpers.CardExpiry;

public final class ClearentPaymentClickListener implements View.OnClickListener {

    public final int mode;
    public final ClearentPaymentFormFragment paymentFragment;

    public ClearentPaymentClickListener(ClearentPaymentFormFragment _paymentFragment, int _mode) {
        this.mode = _mode;
        this.paymentFragment = _paymentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0: open the card entry view of the form

                ClearentPaymentFormFragment f = this.paymentFragment;

                CardExpiry dialog = f.dialog;
                // The dialog may not have been built yet, and in that case the click does nothing.
                if (dialog != null) {
                    dialog.show();
                }
                return;
            default:

                // Other modes: start a card scan

                f = this.paymentFragment;

                CardScanActivity.Companion companion = CardScanActivity.Companion;
                Context context = f.getContext();
                // Nothing is launched while the fragment has no context; otherwise the scan result
                // returns to the payment fragment under request code 21521.
                if (context != null) {
                    f.startActivityForResult(companion.buildIntent(context, "YOUR_CARDSCAN_API_KEY", true, true, true), 21521);
                }
        }
    }

} // ClearentPaymentClickListener
