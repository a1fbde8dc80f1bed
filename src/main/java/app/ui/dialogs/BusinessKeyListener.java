package app.ui.dialogs;

import android.os.Bundle;
import android.view.View;

/**
 * A mode of 0 passes the stored business id to onConfirm. Any other mode only calls P0(false,
 * false).
 */
public final class BusinessKeyListener implements View.OnClickListener {
    public final int mode;
    public final RemovePaymentMethodDialog target;

    public BusinessKeyListener(RemovePaymentMethodDialog removePaymentMethodDialog, int i) {
        this.mode = i;
        this.target = removePaymentMethodDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RemovePaymentMethodDialog removePaymentMethodDialog = this.target;
                RemovePaymentMethodDialog.Companion companion = RemovePaymentMethodDialog.Companion;
                n0.g_2.h(removePaymentMethodDialog, "this$0");
                si.l_2 oneArgFunction = removePaymentMethodDialog.onConfirm;
                // With no onConfirm, the bundle is not read.
                if (oneArgFunction != null) {
                    String str = null;
                    // If g is null, or holds no "business_id", onConfirm receives null.
                    Bundle bundle = removePaymentMethodDialog.g;
                    if (bundle != null) {
                        str = bundle.getString("business_id");
                    }
                    oneArgFunction.invoke(str);
                }
                removePaymentMethodDialog.P0(false, false);
                return;
            default:
                h3.b_2 baseDialogFragment = this.target;
                RemovePaymentMethodDialog.Companion companion2 = RemovePaymentMethodDialog.Companion;
                n0.g_2.h(baseDialogFragment, "this$0");
                baseDialogFragment.P0(false, false);
                return;
        }
    }
}
