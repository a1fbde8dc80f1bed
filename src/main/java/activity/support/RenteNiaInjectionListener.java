/*
 * Runs member injection for a RenteNiaActivity once its context is available, using the activity's
 * generated component.
 */
package activity.support;

import android.content.Context;

import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class RenteNiaInjectionListener implements OnContextAvailableListener {

    public final HiltRenteNiaActivity activity;

    public RenteNiaInjectionListener(HiltRenteNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {

        // The activity must also be a RenteNiaActivity for the inject cast to succeed.
        HiltRenteNiaActivity activity = this.activity;

        // The flag is set before inject runs, so a second context callback, or a retry after
        // inject throws, does nothing.
        if (activity.injected) return;

        activity.injected = true;

        ((RenteNiaInjector) activity.generatedComponent()).inject((RenteNiaActivity) activity);

    }
}
