package app.preferences.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.account.DispatchRunnable;

import app.intent.ActivityRouter;
import app.intent.BundleExtrasLauncher1;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;

import androidx.activity.result.ActivityResultLauncher;

/**
 * One instance per view, and position picks the action: 0 back, 1 save, 2 settings, 3 edit. Any
 * other value is the profile image, and ProfileFragment passes 4 for it.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int position;
    public final ProfileFragment fragment;

    public ProfileClickListener(final ProfileFragment fragment, final int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0://backButton
                final ProfileFragment backPandO = fragment;
                final Context backPsBA = backPandO.getContext();
                if (backPsBA != null) {
                    backPandO.trackClick(backPsBA, backPandO.getPageName(), view);
                }
                // Back navigation runs even when v() is null, and only the tracking is skipped.
                backPandO.handleBackPress();
                break;
            case 1://saveButton
                final ProfileFragment savePandO = fragment;
                final Context savePsBA = savePandO.getContext();
                if (savePsBA != null) {
                    savePandO.trackClick(savePsBA, savePandO.getPageName(), view);
                    // Saves only when a context exists, the fragment tagged "PreferencesFragment"
                    // is found, and X() holds on it.
                    BusinessPreferencesFragment prefsFragment = (BusinessPreferencesFragment) savePandO.getParentFragmentManager().findFragmentByTag("PreferencesFragment");
                    if (prefsFragment != null && prefsFragment.isVisible()) {
                     prefsFragment.saveBusinessPreferences();
                    }
                }
                break;
            case 2://settingsButton
                final ProfileFragment settingsPandO = fragment;
                final Context settingsPsBA = settingsPandO.getContext();
                if (settingsPsBA != null) {
                    settingsPandO.trackClick(settingsPsBA, settingsPandO.getPageName(), view);
                    // Unlike back, the account screen does not open at all when v() is null.
                    settingsPandO.showAccountFragment(false);
                }
                break;
            case 3://editButton
                final ProfileFragment editPandO = fragment;
// Disable button, and then re-enable it after a delay
                view.setEnabled(false);
                // The 500 ms window keeps repeated taps from opening edit profile more than once.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(view), 500);
                final MainActivity activityA = (MainActivity) editPandO.getActivity();
                if (activityA != null) {
                    editPandO.trackClick(activityA, editPandO.getPageName(), view);
                }
                final Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", editPandO.profile);
                // When no image has been bound, profileImageUrl is null and this stores the text
                // "null" rather than leaving the key absent.
                bundle.putString("URL", String.valueOf(editPandO.profileImageUrl));
                final MainActivity mainA = (MainActivity) editPandO.getActivity();
                if (mainA != null) {
                    final ActivityRouter mRootCoordinator = mainA.mRootCoordinator;

                    mRootCoordinator.openProfileForResult(
                            editPandO,
                            bundle);
                }
                break;

            default://profileImageView
                final ProfileFragment profilePandO = fragment;
                // Tracking and navigation both need a MainActivity host here, so with none the tap
                // does nothing.
                final MainActivity aA = (MainActivity) profilePandO.getActivity();
                if (aA != null) {
                    profilePandO.trackClick(aA, profilePandO.getPageName(), view);
                    final Bundle bundleA = new Bundle();
                    bundleA.putString("URL", String.valueOf(profilePandO.profileImageUrl));
                    bundleA.putInt("KEY", 1);

                    // Open the profile image screen through the fragment's result launcher
                    final ActivityResultLauncher<Intent> resultContract = profilePandO.getResultContract();
                    final BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(bundleA);
                    final Context context = profilePandO.requireContext();
                    final Intent intent = new Intent(context, ProfileImageActivity.class);
                    extras.invoke(intent);
                    resultContract.launch(intent, null);
                    final Activity currentfragmentAc = profilePandO.getActivity();
                    if (currentfragmentAc != null) {
                        currentfragmentAc.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    }

                    // This is set after the transition on r(), so if both refer to the same
                    // activity the left-slide pair is the one set last.
                    aA.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                }
                break;
        }
    }
}
