/*
 * Turns taps on the profile screen into ProfileFragment actions, with one listener per view whose
 * behaviour is fixed by the position given at construction. onCreateView uses 0 back, 1 save, 2
 * settings, 3 edit and 4 image; any value above 3 takes the default branch. Each branch records
 * the click with trackClick when a context or host activity is present. The edit and image
 * branches pass the profile and image URL onward in a Bundle, and the image branch launches
 * through the fragment's result launcher.
 */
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

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener and chosen by the view it is attached to.
     */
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
                final Context backContext = fragment.getContext();
                if (backContext != null) {
                    fragment.trackClick(backContext, fragment.getPageName(), view);
                }
                // Back navigation runs even when getContext() is null, and only the tracking is skipped.
                fragment.handleBackPress();
                break;
            case 1://saveButton
                final Context saveContext = fragment.getContext();
                if (saveContext != null) {
                    fragment.trackClick(saveContext, fragment.getPageName(), view);
                    // Saves only when a context exists, the fragment tagged "PreferencesFragment"
                    // is found, and it is visible.
                    BusinessPreferencesFragment prefsFragment = (BusinessPreferencesFragment) fragment.getParentFragmentManager().findFragmentByTag("PreferencesFragment");
                    if (prefsFragment != null && prefsFragment.isVisible()) {
                     prefsFragment.saveBusinessPreferences();
                    }
                }
                break;
            case 2://settingsButton
                final Context settingsContext = fragment.getContext();
                if (settingsContext != null) {
                    fragment.trackClick(settingsContext, fragment.getPageName(), view);
                    // Unlike back, the account screen does not open at all when getContext() is null.
                    fragment.showAccountFragment(false);
                }
                break;
            case 3://editButton
// Disable button, and then re-enable it after a delay
                view.setEnabled(false);
                // Posting to the main looper keeps the re-enable on the UI thread, whichever
                // thread this runs on.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(view), 500);
                // Both casts require the host to be a MainActivity.
                final MainActivity editActivity = (MainActivity) fragment.getActivity();
                if (editActivity != null) {
                    fragment.trackClick(editActivity, fragment.getPageName(), view);
                }
                final Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", fragment.profile);
                // String.valueOf turns a null profileImageUrl into the text "null", so the URL
                // extra is never null, even before bindProfile finds an image.
                bundle.putString("URL", String.valueOf(fragment.profileImageUrl));
                final MainActivity mainActivity = (MainActivity) fragment.getActivity();
                if (mainActivity != null) {
                    final ActivityRouter mRootCoordinator = mainActivity.mRootCoordinator;

                    // The fragment is passed along with the bundle, so the router is given the
                    // fragment to start the screen from.
                    mRootCoordinator.openProfileForResult(
                            fragment,
                            bundle);
                }
                break;

            // Position 4 and any other value above 3 end up here.
            default://profileImageView
                final MainActivity hostActivity = (MainActivity) fragment.getActivity();
                if (hostActivity != null) {
                    fragment.trackClick(hostActivity, fragment.getPageName(), view);
                    final Bundle imageBundle = new Bundle();
                    imageBundle.putString("URL", String.valueOf(fragment.profileImageUrl));
                    imageBundle.putInt("KEY", 1);

                    // Open the profile image screen through the fragment's result launcher
                    final ActivityResultLauncher<Intent> resultContract = fragment.getResultContract();
                    final BundleExtrasLauncher1 extras = new BundleExtrasLauncher1(imageBundle);
                    final Context context = fragment.requireContext();
                    final Intent intent = new Intent(context, ProfileImageActivity.class);
                    extras.invoke(intent);
                    // Launches with null options; the intent carries the bundle's extras as
                    // applied by the previous call.
                    resultContract.launch(intent, null);
                    final Activity currentfragmentAc = fragment.getActivity();
                    if (currentfragmentAc != null) {
                        currentfragmentAc.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    }

                    // This is set after the transition on getActivity(), so if both refer to the same
                    // activity the left-slide pair is the one set last.
                    hostActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                }
                break;
        }
    }
}
