/*
 * Handles clicks on the profile screen, with one class serving several views selected by an action
 * id. Most branches record the click for telemetry and then act on the host activity. Depending on
 * the id, they go back, choose a gender code, open a dialog, or open the state/province picker or
 * profile image screen through the activity's result launcher. The save branch checks the form
 * fields in order and builds a profile model from the field values plus ids kept from the loaded
 * profile. It then shows a loading dialog and posts the model.
 */
package app.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import activities.BaseActivity;
import app.api.ApiClient;
import dispatch.CallbackDispatcher;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.ExtrasSetterFour;
import app.intent.StateProvinceIdExtrasLauncher;
import kotlin.jvm.internal.Intrinsics;
import com.app.schedulicity.R;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.account.ProfileActivity;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import loading.LoadingDialogManager;
import androidx.activity.result.ActivityResultLauncher;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public final class ProfileClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int actionId;
    public final ProfileActivity activity;

    /**
     * Every id stores the activity in the same way; the id only matters later, in onClick.
     */
    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.actionId = i;
        switch (i) {
            default:
                this.activity = profileActivity;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            // Ids 6, 5 and 4 pass codes 1, 2 and 3 to selectGender; the save branch later reads
            // activity.gender as GenderTypeID.
            case 6: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                activity.selectGender(1);
                return;
            }
            case 1: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                // The trimmed text is written back into the field, so the user sees the cleaned
                // value and a name made only of spaces is rejected as empty.
                String trim = activity.firstNameEditText.getText().toString().trim();
                activity.firstNameEditText.setText(trim);
                if (activity.firstNameEditText.getText().toString().isEmpty()) {
                    activity.showMessage(activity.getResources().getString(R.string.valid_name), BaseActivity.MessageType.WARNING);
                    return;
                }
                String trim2 = activity.lastNameEditText.getText().toString().trim();
                activity.lastNameEditText.setText(trim2);
                if (activity.lastNameEditText.getText().toString().isEmpty()) {
                    activity.showMessage(activity.getResources().getString(R.string.valid_last_name), BaseActivity.MessageType.WARNING);
                    return;
                }
                // Checks run in the order first name, last name, phone, email, birth date; the
                // first failure shows its warning and nothing is sent.
                if (activity.phoneEditText.isPhoneValid()) {
                    // validateEmail must run first because emailValid is read right after it.
                    activity.validateEmail();
                    if (!activity.emailValid) {
                        activity.showMessage(activity.getResources().getString(R.string.email_address_invalid), BaseActivity.MessageType.WARNING);
                        return;
                    }
                    Calendar instance = Calendar.getInstance();
                    // Calendar months start at 0, hence birthMonth - 1. The time-of-day fields
                    // keep the current time, so a birth date of today is not after the
                    // later-created now.
                    instance.set(activity.birthYear, activity.birthMonth - 1, activity.birthDay);
                    Date date = new Date();
                    if (instance.getTime().after(date)) {
                        activity.showMessage(activity.getResources().getString(R.string.birthday_invalid), BaseActivity.MessageType.WARNING);
                        return;
                    }
                    ProfileModel model = activity.profileModel;
                    StringBuilder sb = new StringBuilder();
                    // The date is sent only when year, month and day are all nonzero, without zero
                    // padding. For example, 1990, 3, 7 becomes "1990-3-7T00:00:00". If any part is
                    // zero, an empty string is sent instead.
                    if (activity.birthYear != 0 && activity.birthMonth != 0 && activity.birthDay != 0) {
                        sb.append(activity.birthYear);
                        sb.append("-");
                        sb.append(activity.birthMonth);
                        sb.append("-");
                        sb.append(activity.birthDay);
                        sb.append("T");
                        sb.append("00:00:00");
                    } else {
                        sb.append("");
                    }
                    // The phone field's raw value is sent rather than its displayed text.
                    String phoneRawValue = activity.phoneEditText.getRawValue();
                    ContactInfoModel contactInfoModel = new ContactInfoModel();
                    contactInfoModel.setFirstName(activity.firstNameEditText.getText().toString());
                    contactInfoModel.setLastName(activity.lastNameEditText.getText().toString());
                    contactInfoModel.setAddress1(activity.address1EditText.getText().toString());
                    contactInfoModel.setAddress2(activity.address2EditText.getText().toString());
                    contactInfoModel.setCity(activity.cityEditText.getText().toString());
                    contactInfoModel.setStateProvinceID(activity.stateProvinceId);
                    // Both state abbreviation fields take the same text from the state view,
                    // alongside the numeric stateProvinceId.
                    contactInfoModel.setStateAbbreviation(activity.stateTextView.getText().toString());
                    contactInfoModel.setStateProvinceAbbreviation(activity.stateTextView.getText().toString());
                    contactInfoModel.setPostalCode(activity.postalCodeEditText.getText().toString());
                    contactInfoModel.setPhone(phoneRawValue);
                    contactInfoModel.setEmail(activity.emailEditText.getText().toString());
                    contactInfoModel.setGenderTypeID(activity.gender);
                    contactInfoModel.setBirthDate(sb.toString());
                    ProfileModel profileModel = new ProfileModel();
                    // When a profile was loaded, its login user id, creation date and calendar
                    // type carry over; otherwise those fields stay unset in the new model.
                    if (model != null) {
                        profileModel.setLoginUserID(model.getLoginUserID());
                    }
                    // The email text is also sent as the username.
                    profileModel.setUsername(activity.emailEditText.getText().toString());
                    if (model != null) {
                        profileModel.setDateCreated(model.getDateCreated());
                        profileModel.setCalendarTypeID(model.getCalendarTypeID());
                    }
                    // An empty business list is sent with every save.
                    profileModel.setBusinessList(new LinkedList());
                    profileModel.setContactInfo(contactInfoModel);
                    // The loading dialog is shown before the post; the response goes to a
                    // CallbackDispatcher built around this activity.
                    LoadingDialogManager.getInstance().show(activity);
                    ApiClient.getInstance().post("user/profile", profileModel, new CallbackDispatcher(activity));
                    return;
                }
                activity.showMessage(activity.getResources().getString(R.string.valid_phone_number), BaseActivity.MessageType.WARNING);
                return;
            }
            case 5: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                activity.selectGender(2);
                return;
            }
            case 4: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                activity.selectGender(3);
                return;
            }
            case 2: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                ActivityRouter activityRouter = activity.coordinator;
                // The current stateProvinceId is passed to the picker through the intent extras
                // set by StateProvinceIdExtrasLauncher.
                int stateProvinceId = activity.stateProvinceId;
                BaseActivity baseActivity = activityRouter.navigator.activity;
                ActivityResultLauncher<Intent> activityLauncher = baseActivity.resultContract;
                Intrinsics.checkNotNullExpressionValue(activityLauncher, "activity.resultContract");
                StateProvinceIdExtrasLauncher extrasSetter = new StateProvinceIdExtrasLauncher(stateProvinceId);
                Intent intent = new Intent(baseActivity, StateProvinceActivity.class);
                extrasSetter.invoke(intent);
                // Launching through the activity's resultContract sends the picker's result to the
                // callback that activity registered, not to this listener.
                activityLauncher.launch(intent, null);
                return;
            }
            case 0: {
                ProfileActivity activity = this.activity;
                // Back navigation here also records the click before leaving.
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                activity.onBackPressed();
                return;
            }
            case 3: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                // Shows the activity's managed dialog with id 999; the activity supplies what that
                // dialog contains.
                activity.showDialog(999);
                return;
            }
            default: {
                ProfileActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                Bundle bundle = new Bundle();
                // String.valueOf turns a null imageUrl into the text "null", so the URL extra is
                // always a non-null string.
                bundle.putString("URL", String.valueOf(activity.imageUrl));
                bundle.putInt("KEY", 1);
                ActivityRouter activityRouter2 = activity.coordinator;
                ActivityNavigator activityNavigator = activityRouter2.navigator;
                BaseActivity baseActivity2 = activityNavigator.activity;
                ActivityResultLauncher<Intent> activityLauncher2 = baseActivity2.resultContract;
                Intrinsics.checkNotNullExpressionValue(activityLauncher2, "activity.resultContract");
                // The bundle is applied to the intent by ExtrasSetterFour before
                // ProfileImageActivity is launched for a result.
                ExtrasSetterFour extrasSetterFour = new ExtrasSetterFour(bundle);
                Intent intent2 = new Intent(baseActivity2, ProfileImageActivity.class);
                extrasSetterFour.invoke(intent2);
                activityLauncher2.launch(intent2, null);
                return;
            }
        }
    }
}
