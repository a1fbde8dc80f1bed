package activity.support;

import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;

public interface RenteNiaInjector {
    /**
     * Called by RenteNiaInjectionListener at most once per activity.
     */
    void inject(RenteNiaActivity activity);
}
