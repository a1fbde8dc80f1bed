/*
 * One click listener class serves two buttons of the extras activity, choosing the action by the
 * mode given at construction.
 */
package extras.handlers;

import android.view.View;

import com.app.schedulicity.ui.activity.extras.ExtrasActivity;

public final class ExtrasClickListener implements View.OnClickListener {
    public final int mode;
    public final ExtrasActivity activity;

    public ExtrasClickListener(ExtrasActivity extrasActivity, int i2) {
        this.mode = i2;
        this.activity = extrasActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means back; any other mode value calls onActionButtonClicked.
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                this.activity.onActionButtonClicked();
                return;
        }
    }
}
