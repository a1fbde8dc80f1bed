/*
 * Handles the buttons of a CancelWaitListRequestDialog, and the int passed at construction picks
 * the action. A null onConfirmCancel is skipped, so the confirm button still closes the dialog
 * when no callback has been set.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.DialogFragment;

/**
 * A mode of 0 runs onConfirmCancel and then dismiss(). Any other mode only calls dismiss().
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final CancelWaitListRequestDialog target;

    public DismissClickListener(CancelWaitListRequestDialog cancelWaitListRequestDialog, int i) {
        this.mode = i;
        this.target = cancelWaitListRequestDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CancelWaitListRequestDialog cancelWaitListRequestDialog = this.target;
                Intrinsics.checkNotNullParameter(cancelWaitListRequestDialog, "this$0");
                // The callback runs before dismiss(), while the dialog is still showing.
                Function0<Unit> function0 = cancelWaitListRequestDialog.getOnConfirmCancel();
                if (function0 != null) {
                    function0.invoke();
                }
                cancelWaitListRequestDialog.dismiss();
                return;
            default:
                // Only a null target stops this path: checkNotNullParameter throws before
                // dismiss() is reached.
                DialogFragment baseDialogFragment = this.target;
                Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
                baseDialogFragment.dismiss();
                return;
        }
    }
}
