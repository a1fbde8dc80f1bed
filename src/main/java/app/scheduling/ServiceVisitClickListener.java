/*
 * Handles the back and continue buttons of the service visit screen, chosen by the int kind.
 * Continuing does nothing while the activity has no selectable services. Otherwise it stores an
 * appointment type code and the services in the SchedulingHelper singleton and opens
 * CalendarActivity with a slide-in animation.
 */
package app.scheduling;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;

import java.util.Objects;

import app.intent.ActivityNavigator;
import app.prefs.AppSession;
import app.norm.support.SchedulingHelper;
import kotlin.jvm.internal.Intrinsics;

// kind 0 goes back, any other kind continues to the calendar with the selected services.
public final class ServiceVisitClickListener implements View.OnClickListener {
    public final int kind;
    public final ServiceVisitActivity activity;
    public ServiceVisitClickListener(ServiceVisitActivity serviceVisitActivity, int i) {
        this.kind = i;
        this.activity = serviceVisitActivity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Throws if the activity reference is null, before any call is made on it.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // An empty selection leaves the helper untouched and stays on this screen.
                if (!this.activity.getSelectableServices().isEmpty()) {
                    SchedulingHelper.getInstance().setAppointmentType("RR");
                    // The selection travels through the shared helper rather than the intent,
                    // which carries no extras and is started with plain startActivity, so no
                    // result comes back here.
                    SchedulingHelper.getInstance().setServices(this.activity.getSelectableServices());
                    Intent intent = new Intent(this.activity, CalendarActivity.class);
                    ActivityNavigator navigator = this.activity.getCoordinator().navigator;
                    Objects.requireNonNull(navigator);
                    navigator.activity.startActivity(intent);
                    navigator.slideInFromLeft();
                }
                return;
        }

    }
}
