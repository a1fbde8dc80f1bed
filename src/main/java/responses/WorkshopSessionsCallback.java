package responses;

import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.api.ResponseHandler;

/**
 * Hands the workshop sessions of a manual refresh of the workshops tab to the business board.
 */
public final class WorkshopSessionsCallback implements ResponseHandler {

    private final SchedulingActivity activity;

    public WorkshopSessionsCallback(SchedulingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a successful response is passed on; a failure leaves the tab as it is.
     */
    @Override
    public void onResult(Object result, boolean success) {
        if (success) {
            activity.onWorkshopSessionsLoaded(result);
        }
    }
}
