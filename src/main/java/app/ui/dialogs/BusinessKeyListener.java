/*
 * Handles the buttons of a RemovePaymentMethodDialog, and the int passed at construction chooses
 * the action. On confirm, the business id is read from the dialog's argument Bundle under the key
 * "business_id" and given to the onConfirm callback. The dialog is then dismissed.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.DialogFragment;

/**
 * A mode of 0 passes the stored business id to onConfirm. Any other mode only calls dismiss().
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
                Intrinsics.checkNotNullParameter(removePaymentMethodDialog, "this$0");
                // With no onConfirm set, the arguments are not read at all and the dialog just
                // dismisses.
                Function1 oneArgFunction = removePaymentMethodDialog.getOnConfirm();
                if (oneArgFunction != null) {
                    // str stays null when the dialog has no arguments or no "business_id" entry.
                    // onConfirm is then invoked with null rather than skipped.
                    String str = null;
                    Bundle bundle = removePaymentMethodDialog.getArguments();
                    if (bundle != null) {
                        str = bundle.getString("business_id");
                    }
                    oneArgFunction.invoke(str);
                }
                removePaymentMethodDialog.dismiss();
                return;
            default:
                // The dialog is referenced as a plain DialogFragment here, since only dismiss() is
                // needed.
                DialogFragment baseDialogFragment = this.target;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
