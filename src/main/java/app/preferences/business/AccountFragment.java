package app.preferences.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.peldevik.model.account.ProfileModel;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;
import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;

import app.account.ActivityResultHandler;
import app.intent.ActivityNavigator;
import app.resources.ViewIds;
import app.ui.BaseTelemetryFragment;
import app.ui.callbacks.ClickDispatcher;
import app.utils.ReviewAndBookUtilsKt;

/**
 * The account menu that ProfileFragment adds into R.id.accountLayout (tag "AccountFragment"):
 * edit profile, payment methods, packages, business preferences, change password, privacy policy,
 * terms, the QA options and sign out. Its arguments are "result" (the ProfileModel shown, may be
 * null), "URL" (the profile image URL) and "isDeepLinkingBusinessPref" (opens the business
 * preferences at once, for the save-card deep link).
 */
public class AccountFragment extends BaseTelemetryFragment implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public static final int EDIT_PROFILE_REQUEST_CODE = 2;

    public ProfileModel profileModel;
    public ProfileFragment mProfileFragment;
    public String profileImageUrl;

    @Override
    public String getPageName() {
        return getString(R.string.telemetry_page_account);
    }

    @Override
    public void onEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An edited profile comes back with result code 2 and "resultEdit" (ActivityResultHandler).
        setResultContract(registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this)::invoke));
        Bundle arguments = getArguments();
        if (arguments != null) {
            profileModel = (ProfileModel) arguments.getSerializable("result");
            profileImageUrl = arguments.getString("URL");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int[] buttons = {ViewIds.editProfileButton, ViewIds.paymentMethodsButton, ViewIds.packagesButton, ViewIds.preferencesButton, ViewIds.changePasswordButton, ViewIds.privacyPolicyButton, ViewIds.termsButton, ViewIds.signOutButton};
        for (int id : buttons) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        view.findViewById(ViewIds.qaButton).setOnClickListener(new ClickDispatcher(this));

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean("isDeepLinkingBusinessPref", false)) {
            // Read once: the save-card deep link goes straight on to the business preferences.
            arguments.remove("isDeepLinkingBusinessPref");
            showPreferences(true);
        }
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        trackClick(context, getPageName(), view);
        int id = view.getId();
        if (id == ViewIds.editProfileButton) {
            Bundle extras = new Bundle();
            extras.putSerializable("DATA", profileModel);
            extras.putString("URL", profileImageUrl);
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.mRootCoordinator.openProfileForResult(this, extras);
            }
        } else if (id == ViewIds.paymentMethodsButton) {
            open(new Intent(context, PaymentMethodsActivity.class));
        } else if (id == ViewIds.packagesButton) {
            open(new Intent(context, AccountPackagesActivity.class));
        } else if (id == ViewIds.preferencesButton) {
            showPreferences(false);
        } else if (id == ViewIds.changePasswordButton) {
            open(new Intent(context, ChangePasswordActivity.class));
        } else if (id == ViewIds.privacyPolicyButton) {
            open(new Intent(context, PrivacyPolicyActivity.class));
        } else if (id == ViewIds.termsButton) {
            // No "from" extra, so back on the terms screen only closes it.
            Intent intent = new Intent(context, TermsOfServiceActivity.class);
            intent.putExtra("URL", getString(R.string.url_terms));
            intent.putExtra("TITLE", getString(R.string.terms_of_services));
            open(intent);
        } else if (id == ViewIds.signOutButton) {
            // The application's "logout" receiver clears the push token and the session and
            // restarts InitialActivity.
            Intent intent = new Intent("logout");
            ReviewAndBookUtilsKt.setIntentPackage(intent, context);
            context.sendBroadcast(intent);
        }
    }

    private void open(Intent intent) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        ActivityNavigator navigator = mainActivity.mRootCoordinator.navigator;
        navigator.activity.startActivity(intent);
        navigator.slideInFromLeft();
    }

    /**
     * Adds the business preferences over this menu, under the tag "PreferencesFragment" that
     * ProfileFragment's back and save handling look up.
     */
    public void showPreferences(boolean isDeepLinkingBusinessPref) {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.findFragmentByTag("PreferencesFragment") != null) {
            return;
        }
        BusinessPreferencesFragment preferencesFragment = new BusinessPreferencesFragment();
        Bundle data = new Bundle();
        data.putBoolean("isDeepLinkingBusinessPref", isDeepLinkingBusinessPref);
        preferencesFragment.setArguments(data);
        preferencesFragment.setProfileHost(this);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_in_left);
        transaction.add(R.id.accountLayout, preferencesFragment, "PreferencesFragment");
        transaction.commit();
        if (mProfileFragment != null) {
            mProfileFragment.titleView.setText(getString(R.string.business_preferences));
        }
    }
}
