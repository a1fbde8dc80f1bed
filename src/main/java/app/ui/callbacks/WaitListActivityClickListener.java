/*
 * Handles clicks on the wait-list form, with the type fixed at construction choosing one action
 * per listener instance. Type 0 closes the activity and type 1 opens a time-range dialog seeded
 * from the view model. The remaining types build an Intent for another screen and start it through
 * the launching activity's ActivityResultLauncher, so the outcome returns through that launcher's
 * registered callback. Each action reads the view model's state when the click happens, not when
 * the listener was created.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.app.peldevik.model.scheduling.DayAvailability;
import com.app.schedulicity.model.scheduling.TimeAvailabilityModel;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;
import com.app.peldevik.view_model.WaitListServiceViewModel;

import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.BundleExtrasLauncher1;
import app.intent.DayAvailabilityExtrasLauncher;
import app.ui.dialogs.TimeAvailabilityDialog;

public final class WaitListActivityClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 through 5 have their own cases and any other value,
     * negatives included, falls to the payment launch.
     */
    public final int type;
    public final WaitListActivity activity;

    public WaitListActivityClickListener(WaitListActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Closes the screen without launching anything or touching the view model.
            case 0: {
                Activity activity = this.activity;
                activity.finish();
                return;
            }
            case 1: {
                final WaitListActivity this_ = this.activity;
                WaitListServiceViewModel vm = this_.viewModel;
                TimeAvailabilityModel timeAvailability = vm.getTimeAvailability();
                TimeAvailabilityDialog dialog = new TimeAvailabilityDialog();
                Bundle bundle = new Bundle();
                // Each of the four flags carries one hour range's active state into the dialog's
                // arguments, under keys named after the range bounds.
                bundle.putBoolean("range_8_through_11", timeAvailability.getRange8Through11Active());
                bundle.putBoolean("range_11_through_14", timeAvailability.getRange11Through14Active());
                bundle.putBoolean("range_14_through_17", timeAvailability.getRange14Through17Active());
                bundle.putBoolean("range_17_through_21", timeAvailability.getRange17Through21Active());
                dialog.setArguments(bundle);
                dialog.show(this_.getSupportFragmentManager(), "TimeAvailabilityDialog");
                return;
            }
            case 2: {
                final WaitListActivity this_ = this.activity;
                ActivityRouter coordinator = this_.getCoordinator();
                WaitListServiceViewModel vm = this_.viewModel;
                DayAvailability value = vm.getDayAvailability();
                // The Intent is built against the navigator's activity, which also owns the result
                // launcher, rather than against the clicked activity directly.
                BaseActivity launchingActivity = coordinator.navigator.activity;
                ActivityResultLauncher<Intent> resultContract = launchingActivity.resultContract;
                DayAvailabilityExtrasLauncher extras = new DayAvailabilityExtrasLauncher(value);
                Intent intent = new Intent(launchingActivity, WaitListDayAvailabilityActivity.class);
                // Extras are written onto the Intent before launch; the DayAvailability currently
                // held by the view model seeds the day screen.
                extras.invoke(intent);
                // Passing null supplies no launch options; the result is delivered to the callback
                // the launcher was registered with.
                resultContract.launch(intent, null);
                return;
            }
            case 3: {
                final WaitListActivity this_ = this.activity;
                Bundle bundle = new Bundle();
                // Carries the view model's current notes under the message key.
                bundle.putString("INTENT_EXTRA_MESSAGE", this_.viewModel.getNotes());
                ActivityNavigator navigator = this_.getCoordinator().navigator;
                BaseActivity launchingActivity = navigator.activity;
                ActivityResultLauncher<Intent> resultContract = launchingActivity.resultContract;
                // Same extras, Intent and launch sequence as the other bundle-based cases,
                // differing only in bundle contents and target class.
                BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(bundle);
                Intent intent = new Intent(launchingActivity, WaitListMessageActivity.class);
                extras.invoke(intent);
                resultContract.launch(intent, null);
                return;
            }
            case 4: {
                final WaitListActivity this_ = this.activity;
                Bundle bundle = new Bundle();
                // putSerializable requires the contact info to be Serializable; it is passed as
                // the address extra.
                bundle.putSerializable("INTENT_EXTRA_ADDRESS", this_.viewModel.getContactInfo());
                ActivityNavigator navigator = this_.getCoordinator().navigator;
                BaseActivity launchingActivity = navigator.activity;
                ActivityResultLauncher<Intent> resultContract = launchingActivity.resultContract;
                BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(bundle);
                Intent intent = new Intent(launchingActivity, AddressActivity.class);
                extras.invoke(intent);
                resultContract.launch(intent, null);
                return;
            }
            case 5: {
                final WaitListActivity this_ = this.activity;
                Bundle bundle = new Bundle();
                // The acknowledged flag is added only while the view model reports a submission in
                // progress; otherwise the waiver screen receives an empty bundle.
                if (this_.viewModel.isSubmitting()) {
                    bundle.putBoolean("INTENT_EXTRA_ALREADY_ACKNOWLEDGED", true);
                }
                ActivityNavigator navigator = this_.getCoordinator().navigator;
                BaseActivity launchingActivity = navigator.activity;
                ActivityResultLauncher<Intent> resultContract = launchingActivity.resultContract;
                BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(bundle);
                Intent intent = new Intent(launchingActivity, OnlineWaiverActivity.class);
                extras.invoke(intent);
                resultContract.launch(intent, null);
                return;
            }
            default: {
                final WaitListActivity this_ = this.activity;
                Bundle bundle = new Bundle();
                // The extra's value is the fully qualified class name of WaitListActivity, marking
                // the wait-list form as the screen the payment flow came from.
                bundle.putString("INTENT_EXTRA_NAVIGATION_FROM_WAIT_LIST_FORM", WaitListActivity.class.getName());
                ActivityNavigator navigator = this_.getCoordinator().navigator;
                BaseActivity launchingActivity = navigator.activity;
                ActivityResultLauncher<Intent> resultContract = launchingActivity.resultContract;
                BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(bundle);
                Intent intent = new Intent(launchingActivity, PaymentActivity.class);
                extras.invoke(intent);
                resultContract.launch(intent, null);
                return;
            }
        }
    }
}
