/*
 * Routes the user from a chosen appointment to the review-and-book screen, putting a profile fetch
 * in between when the business requires a waiver for that kind of appointment. The choice rests on
 * the appointment type and the waiver flags held by SchedulingHelper. The fetched profile goes to
 * ProfileCheckCallback, which makes the final choice of screen.
 */
package app.norm.support;

import android.content.Intent;

import activities.BaseActivity;
import app.account.BusinessKeyHelper;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import loading.LoadingDialogManager;

import java.util.HashMap;

public class BookingNavigator {

    public static BookingNavigator instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static BookingNavigator getInstance() {
        if (instance == null) {
            instance = new BookingNavigator();
        }
        return instance;
    }

    /***
     * Opens the review-and-book screen directly, or first loads the client profile when the
     * selected appointment type requires a waiver check. The profile callback then opens either
     * the online waiver or the review-and-book screen.
     */
    public void navigateToBooking(BaseActivity activity) {
        ActivityNavigator activityNavigator = new ActivityNavigator(activity);
        ActivityRouter navigator = new ActivityRouter(activityNavigator);
        String selection = SchedulingHelper.getInstance().getAppointmentType();


        // Codes are compared ignoring case, and getBusinessInfo is only reached when the code
        // matches, so a null or unknown type skips it. Because the type can equal at most one of
        // CRS, CRW and RR, at most one of the three flags is true. For example, CRW with workshop
        // waivers enabled sets only requireProfileCheck.
        final boolean requireWaiverCheck = selection != null && selection.equalsIgnoreCase("CRS") && SchedulingHelper.getInstance().getBusinessInfo().isClassWaiverEnabled();
        final boolean requireProfileCheck = selection != null && selection.equalsIgnoreCase("CRW") && SchedulingHelper.getInstance().getBusinessInfo().isWorkshopWaiverEnabled();
        final boolean requireSignatureCheck = selection != null && selection.equalsIgnoreCase("RR") && SchedulingHelper.getInstance().getBusinessInfo().isServiceWaiverEnabled();
        if (requireWaiverCheck || requireProfileCheck || requireSignatureCheck) {
            LoadingDialogManager.getInstance().show(activity);
            HashMap<String, String> placeholders = new HashMap<>();
            BusinessKeyHelper.putBusinessKeyAndGet(placeholders, "businessKey").get("consumer/profile",
                    placeholders, new ProfileCheckCallback(  requireWaiverCheck,   requireProfileCheck,   requireSignatureCheck,   activity,   navigator));
        } else {
            Intent reviewAndBookActivity = new Intent(activity, ReviewAndBookActivity.class);
            navigator.openIntentInline(reviewAndBookActivity);
        }
    }
}
