/*
 * Handles clicks on the address form screen, and the int kind picks one of three actions. Saving
 * checks the address line, city, postal code and state abbreviation in that order and stops at the
 * first failure with an error message. Valid input is copied into the SchedulingHelper singleton
 * and then posted to the user profile endpoint, returned to a wait-list caller as a result, or
 * carried on into booking. Closing either finishes the screen or goes back, depending on an
 * isEditing extra. Picking a state or province opens a selector screen through the activity's
 * result launcher and passes it the current state/province id.
 */
package app.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.google.gson.Gson;

import java.util.Objects;

import activities.BaseActivity;
import app.api.ApiClient;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.BundleExtrasLauncher1;
import app.prefs.AppSession;
import androidx.activity.result.ActivityResultLauncher;
import app.norm.support.AppPreferences;
import app.norm.support.BookingNavigator;
import app.norm.support.SchedulingHelper;
import kotlin.jvm.internal.Intrinsics;

// kind 0 validates and saves the address, kind 1 closes the screen, any other kind picks a state or province.
public final class AddressClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed, so an instance always performs the same
     * action.
     */
    public final int kind;
    public final AddressActivity activity;
    public AddressClickListener(AddressActivity addressActivity, int i) {
        this.kind = i;
        this.activity = addressActivity;
    }
    @Override
    public final void onClick(View view) {
        boolean editingProfile = false;
        switch (this.kind) {
            case 0:
                AddressActivity addressActivity = this.activity;
                // Emptiness is an exact comparison with the empty string, so text made only of
                // spaces passes each of these checks.
                if (!addressActivity.addressLine.getText().toString().equalsIgnoreCase("")) {
                    if (!addressActivity.city.getText().toString().equalsIgnoreCase("")) {
                        if (!addressActivity.postalCode.getText().toString().equalsIgnoreCase("")) {
                            // US ZIP / ZIP+4 or Canadian postal code
                            if (addressActivity.postalCode.getText().toString().matches("^((\\d{5}-\\d{4})|(\\d{5})|([AaBbCcEeGgHhJjKkLlMmNnPpRrSsTtVvXxYy]\\d[A-Za-z]\\s?\\d[A-Za-z]\\d))$")) {
                                // This is the last check: the areaCode text, which is saved below
                                // as the state/province abbreviation, must not be empty.
                                if (!addressActivity.areaCode.getText().toString().equalsIgnoreCase("")) {
                                    // Every validated value goes into the SchedulingHelper
                                    // singleton, and the address is marked as collected, before
                                    // any branch below runs, so each outcome leaves the helper
                                    // filled.
                                    SchedulingHelper.getInstance().setAddress1(addressActivity.addressLine.getText().toString());
                                    SchedulingHelper.getInstance().setAddress2(addressActivity.addressLineTwo.getText().toString());
                                    // The numeric contactId is the state/province id, and string
                                    // concatenation turns it into the text form the helper stores.
                                    SchedulingHelper.getInstance().setStateProvinceId("" + addressActivity.contactId);
                                    SchedulingHelper.getInstance().setStateProvinceAbbreviation(addressActivity.areaCode.getText().toString());
                                    SchedulingHelper.getInstance().setCity(addressActivity.city.getText().toString());
                                    SchedulingHelper.getInstance().setPostalCode(addressActivity.postalCode.getText().toString());
                                    SchedulingHelper.getInstance().setAddressCollected(true);
                                    // Request code 101 edits the saved profile. The JSON cached
                                    // under "profile" in preferences is parsed, its contact info
                                    // is overwritten with the form values, and the whole model is
                                    // posted to user/profile. The screen stays open; the kind 1
                                    // response listener finishes it when the post answers.
                                    if (addressActivity.requestCode == 101) {
                                        String string = AppPreferences.getInstance().preferences.getString("profile", "");
                                        ProfileModel profileModel = (ProfileModel) new Gson().fromJson(string, ProfileModel.class);
                                        ContactInfoModel contactInfo = profileModel.getContactInfo();
                                        contactInfo.setAddress1(addressActivity.addressLine.getText().toString());
                                        contactInfo.setAddress2(addressActivity.addressLineTwo.getText().toString());
                                        contactInfo.setCity(addressActivity.city.getText().toString());
                                        contactInfo.setStateAbbreviation(addressActivity.areaCode.getText().toString());
                                        // The same abbreviation fills both the state field and the
                                        // state/province field of the contact info.
                                        contactInfo.setStateProvinceAbbreviation(addressActivity.areaCode.getText().toString());
                                        contactInfo.setStateProvinceID(addressActivity.contactId);
                                        contactInfo.setPostalCode(addressActivity.postalCode.getText().toString());
                                        profileModel.setContactInfo(contactInfo);
                                        ApiClient.getInstance().post("user/profile", profileModel, new AddressResponseListener(addressActivity, 1));
                                        return;
                                    }
                                    // True only when a WaitListActivity started this screen for a
                                    // result; getCallingActivity is null after a plain start, and
                                    // the null check covers that case.
                                    boolean fromWaitList = addressActivity.getCallingActivity() != null && addressActivity.getCallingActivity().getClassName().equals(WaitListActivity.class.getName());
                                    if (addressActivity.requestCode == 101) {
                                        editingProfile = true;
                                    }
                                    // A wait-list caller gets the edited contact info back as the
                                    // INTENT_EXTRA_ADDRESS extra with result code 3. Unlike the
                                    // 101 path, nothing is posted and the parsed profile is not
                                    // written back to preferences.
                                    if (fromWaitList | editingProfile) {
                                        String string = AppPreferences.getInstance().preferences.getString("profile", "");
                                        ProfileModel profileModel = (ProfileModel) new Gson().fromJson(string, ProfileModel.class);
                                        ContactInfoModel contactInfo = profileModel.getContactInfo();
                                        contactInfo.setAddress1(addressActivity.addressLine.getText().toString());
                                        contactInfo.setAddress2(addressActivity.addressLineTwo.getText().toString());
                                        contactInfo.setCity(addressActivity.city.getText().toString());
                                        contactInfo.setStateAbbreviation(addressActivity.areaCode.getText().toString());
                                        contactInfo.setStateProvinceAbbreviation(addressActivity.areaCode.getText().toString());
                                        contactInfo.setStateProvinceID(addressActivity.contactId);
                                        contactInfo.setPostalCode(addressActivity.postalCode.getText().toString());
                                        Intent intent = new Intent();
                                        intent.putExtra("INTENT_EXTRA_ADDRESS", contactInfo);
                                        addressActivity.setResult(3, intent);
                                        addressActivity.finish();
                                        return;
                                    }
                                    // Any other caller continues straight into the booking flow.
                                    BookingNavigator.getInstance().navigateToBooking(addressActivity);
                                    return;
                                }
                                // Each failed check shows its own error and returns, so only the
                                // first failing field is reported; the messages below run from the
                                // last check back to the first.
                                addressActivity.showMessage(addressActivity.getResources().getString(R.string.code_error_area), BaseActivity.MessageType.ERROR);
                                return;
                            }
                            addressActivity.showMessage(addressActivity.getResources().getString(R.string.postal_code_invalid), BaseActivity.MessageType.ERROR);
                            return;
                        }
                        addressActivity.showMessage(addressActivity.getResources().getString(R.string.postal_code_empty_error), BaseActivity.MessageType.ERROR);
                        return;
                    }
                    addressActivity.showMessage(addressActivity.getResources().getString(R.string.city_error), BaseActivity.MessageType.ERROR);
                    return;
                }
                addressActivity.showMessage(addressActivity.getResources().getString(R.string.address_error), BaseActivity.MessageType.ERROR);
                return;
            case 1:
                AddressActivity addressActivity1 = this.activity;
                Intent intent1 = addressActivity1.getIntent();
                // A missing intent or a missing isEditing extra counts as not editing. When
                // editing, the screen finishes outright; otherwise onBackPressed runs whatever
                // back handling the screen has.
                if (intent1 != null ? intent1.getBooleanExtra("isEditing", false) : false) {
                    addressActivity1.finish();
                } else {
                    addressActivity1.onBackPressed();
                }
                return;
            default:
                AddressActivity addressActivity2 = this.activity;
                Objects.requireNonNull(addressActivity2);
                Bundle bundle = new Bundle();
                bundle.putInt("currentStateProvinceIdKey", addressActivity2.contactId);
                ActivityRouter activityRouter = addressActivity2.coordinator;
                Objects.requireNonNull(activityRouter);
                ActivityNavigator activityNavigator = activityRouter.navigator;
                Objects.requireNonNull(activityNavigator);
                BaseActivity baseActivity = activityNavigator.activity;
                // The selector is launched through the base activity's registered result launcher
                // instead of startActivity, so whatever it returns goes to the callback that
                // launcher was registered with.
                ActivityResultLauncher<Intent> resultContract = baseActivity.resultContract;
                Intrinsics.checkNotNullExpressionValue(resultContract, "activity.resultContract");
                BundleExtrasLauncher1 createLauncher = new BundleExtrasLauncher1(bundle);
                Intent intent2 = new Intent(baseActivity, StateProvinceActivity.class);
                createLauncher.invoke(intent2);
                resultContract.launch(intent2, null);
                activityNavigator.slideInFromLeft();
                return;
        }
    }
}
