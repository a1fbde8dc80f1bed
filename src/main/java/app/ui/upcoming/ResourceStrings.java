/*
 * Returns the string resource with the given id, read through the activity's resources.
 */
package app.ui.upcoming;

import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;

public final class ResourceStrings {
    public static String getStringResource(UpcomingAppointmentActivity activity, int stringResId, String errorMessage) {
        String result = activity.getResources().getString(stringResId);
        return result;
    }
}
