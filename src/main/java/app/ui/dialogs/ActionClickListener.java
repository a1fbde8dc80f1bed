/*
 * Handles both buttons of a CancelReservationDialog with one listener class, and the int given at
 * construction picks the action. Mode 0 runs the dialog's onConfirmCancel callback, and any other
 * value runs onKeepReservation. Each path then dismisses the dialog.
 */
package app.ui.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final CancelReservationDialog target;

    /**
     * The mode is not checked here. Only 0 is special, so 1, -1 or any other value all act as the
     * keep-reservation button.
     */
    public ActionClickListener(CancelReservationDialog cancelReservationDialog, int i) {
        this.mode = i;
        this.target = cancelReservationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CancelReservationDialog cancelReservationDialog = this.target;
                Intrinsics.checkNotNullParameter(cancelReservationDialog, "this$0");
                Function0<Unit> function0 = cancelReservationDialog.getOnConfirmCancel();
                // A missing callback is skipped, and dismiss() is still reached on both
                // branches.
                if (function0 != null) {
                    function0.invoke();
                }
                cancelReservationDialog.dismiss();
                return;
            default:
                CancelReservationDialog cancelReservationDialog2 = this.target;
                // A null onKeepReservation is skipped the same way as in case 0, so once the
                // target passes the null check this branch always ends in dismiss().
                Intrinsics.checkNotNullParameter(cancelReservationDialog2, "this$0");
                Function0<Unit> function02 = cancelReservationDialog2.getOnKeepReservation();
                if (function02 != null) {
                    function02.invoke();
                }
                cancelReservationDialog2.dismiss();
                return;
        }
    }
}
