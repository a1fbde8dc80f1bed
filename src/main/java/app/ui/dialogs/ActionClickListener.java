package app.ui.dialogs;

import android.view.View;

/**
 * A mode of 0 runs onConfirmCancel. Any other mode runs onKeepReservation.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final CancelReservationDialog target;

    public ActionClickListener(CancelReservationDialog cancelReservationDialog, int i) {
        this.mode = i;
        this.target = cancelReservationDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CancelReservationDialog cancelReservationDialog = this.target;
                CancelReservationDialog.Companion companion = CancelReservationDialog.Companion;
                n0.g_2.h(cancelReservationDialog, "this$0");
                si.a_2<gi.l_2> function0 = cancelReservationDialog.onConfirmCancel;
                // A missing callback is skipped, and P0(false, false) is still reached on both
                // branches.
                if (function0 != null) {
                    function0.invoke();
                }
                cancelReservationDialog.P0(false, false);
                return;
            default:
                CancelReservationDialog cancelReservationDialog2 = this.target;
                CancelReservationDialog.Companion companion2 = CancelReservationDialog.Companion;
                n0.g_2.h(cancelReservationDialog2, "this$0");
                si.a_2<gi.l_2> function02 = cancelReservationDialog2.onKeepReservation;
                if (function02 != null) {
                    function02.invoke();
                }
                cancelReservationDialog2.P0(false, false);
                return;
        }
    }
}
