/*
 * Dialog button handler that only dismisses its dialog; the stateless shared INSTANCE serves every
 * dialog.
 */
package app.scheduling.classes;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
