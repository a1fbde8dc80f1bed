/*
 * Handles three buttons on the post-scheduling save-card screen by action code. Action 0 logs
 * telemetry and opens the main screen, and 1 logs telemetry and adds the booking to the calendar
 * once both calendar permissions are held. Any other value opens the card-entry screen for a
 * result. That last path reads the SchedulingHelper singleton to fill its bundle, so the
 * scheduling state must still be set when the button is pressed.
 */
package app.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;

import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;
import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.BusinessLocationExtrasSetter;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class PostSchedulingSaveCardClickListener implements View.OnClickListener {

    public final int action;
    public final PostSchedulingSaveCardActivity activity;

    @Override
    public final void onClick(View view) {
        // Fallback client name; stays empty unless the scheduling state holds a non-null full
        // name.
        String str = "";
        switch (this.action) {
            case 0:
                PostSchedulingSaveCardActivity postSchedulingSaveCardActivity = activity;
                Intrinsics.checkNotNullParameter(postSchedulingSaveCardActivity, "this$0");
                postSchedulingSaveCardActivity.mTelemetryHelper.logAction(postSchedulingSaveCardActivity, postSchedulingSaveCardActivity.getScreenName(),
                        postSchedulingSaveCardActivity.getString(R.string.telemetry_action_post_scheduling_save_card_done));
                // Finishing here hands no payment object and an empty string to the main screen.
                postSchedulingSaveCardActivity.openMainWithPayment(null, "");
                return;
            case 1:
                PostSchedulingSaveCardActivity postSchedulingSaveCardActivity2 = activity;
                Intrinsics.checkNotNullParameter(postSchedulingSaveCardActivity2, "this$0");
                postSchedulingSaveCardActivity2.mTelemetryHelper.logAction(postSchedulingSaveCardActivity2, postSchedulingSaveCardActivity2.getScreenName(),
                        postSchedulingSaveCardActivity2.getString(R.string.telemetry_action_post_scheduling_save_card_add_to_calendar));
                // Each check is 0 when granted and -1 when denied, so any nonzero sum means at
                // least one calendar permission is missing.
                int mWorkshopSessionAgain22 = ContextCompat.checkSelfPermission(postSchedulingSaveCardActivity2, "android.permission.WRITE_CALENDAR") +
                        ContextCompat.checkSelfPermission(postSchedulingSaveCardActivity2, "android.permission.READ_CALENDAR");
                if (mWorkshopSessionAgain22 != 0) {
                    // Request code 0; the event is not added on this path, and the permission
                    // result goes to the activity.
                    ActivityCompat.requestPermissions(postSchedulingSaveCardActivity2, new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 0);
                    return;
                } else {
                    postSchedulingSaveCardActivity2.addToCalendar(0);
                    return;
                }
            default:
                PostSchedulingSaveCardActivity postSchedulingSaveCardActivity3 = activity;
                Intrinsics.checkNotNullParameter(postSchedulingSaveCardActivity3, "this$0");
                Bundle bundle = new Bundle();
                // Every step of the profile chain may be null, and any null leaves the client name
                // empty.
                SchedulingHelper instance = SchedulingHelper.getInstance();
                if (instance != null) {
                    ClientProfileModel clientProfile = instance.getClientProfile();
                    if (clientProfile != null) {
                        ContactInfoModel contactInfo = clientProfile.getContactInfo();
                        if (contactInfo != null) {
                            String fullName = contactInfo.getFullName();
                            if (fullName != null) {
                                str = fullName;
                            }
                        }
                    }
                }
                // Unlike the name lookup, these calls expect the singleton and its business detail
                // to be set; a null there throws NullPointerException.
                bundle.putString("paymentProcessor", SchedulingHelper.getInstance().getBusinessDetail().getPaymentProcessorNameKey());
                bundle.putBoolean("isEditing", false);
                bundle.putString("businessKey", SchedulingHelper.getInstance().getBusinessName());
                bundle.putString("businessName", SchedulingHelper.getInstance().getBusinessPhone());
                bundle.putSerializable("clientName", str);
                bundle.putBoolean("canSaveCard", false);
                bundle.putBoolean("clientIdentityVerified", false);
                bundle.putBoolean("noNormCard", true);
                // The card screen shows this resource string as its title.
                bundle.putString("customTitle", postSchedulingSaveCardActivity3.getString(R.string.save_payment_method));
                ActivityNavigator activityNavigator = postSchedulingSaveCardActivity3.getCoordinator().navigator;
                Objects.requireNonNull(activityNavigator);
                BaseActivity baseActivity = activityNavigator.activity;
                ActivityResultLauncher<Intent> resultContract = baseActivity.resultContract;
                Intrinsics.checkNotNullExpressionValue(resultContract, "activity.resultContract");
                // The bundle reaches the intent only through this setter, applied before launch.
                BusinessLocationExtrasSetter extrasLauncher = new BusinessLocationExtrasSetter(bundle);
                Intent intent = new Intent(baseActivity, NormAddEditCardActivity.class);
                extrasLauncher.invoke(intent);
                // Goes through the result launcher so the card screen's result returns to the
                // hosting activity.
                resultContract.launch(intent, null);
                return;
        }
    }

    public PostSchedulingSaveCardClickListener(PostSchedulingSaveCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
