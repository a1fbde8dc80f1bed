/*
 * Shared dialog button handler whose kind picks the action: 0 does nothing and any other value
 * dismisses the dialog. NO_OP and DISMISS are ready-made instances built with kinds 0 and 1.
 */
package app.ui.upcoming;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public static final DialogClickListener DISMISS;
    public static final DialogClickListener NO_OP;

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                dialogInterface.dismiss();
                break;
            }
        }
    }

    static {
        NO_OP = new DialogClickListener(0);
        DISMISS = new DialogClickListener(1);
    }

    public DialogClickListener(final int kind) {
        this.kind = kind;
    }
}
