package app.ui.dialogs;

import android.view.View;

/**
 * A mode of 0 runs onConfirmCancel and then P0(false, false). Any other mode only calls P0(false,
 * false).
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
                CancelWaitListRequestDialog.Companion companion = CancelWaitListRequestDialog.Companion;
                n0.g_2.h(cancelWaitListRequestDialog, "this$0");
                si.a_2<gi.l_2> function0 = cancelWaitListRequestDialog.onConfirmCancel;
                // A null onConfirmCancel is skipped without error.
                if (function0 != null) {
                    function0.invoke();
                }
                cancelWaitListRequestDialog.P0(false, false);
                return;
            default:
                h3.b_2 baseDialogFragment = this.target;
                CancelWaitListRequestDialog.Companion companion2 = CancelWaitListRequestDialog.Companion;
                n0.g_2.h(baseDialogFragment, "this$0");
                baseDialogFragment.P0(false, false);
                return;
        }
    }
}
