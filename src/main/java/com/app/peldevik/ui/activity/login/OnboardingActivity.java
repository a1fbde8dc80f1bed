/*
 * Full-screen onboarding screen with a swipeable pager and two buttons whose clicks go to
 * OnboardingClickListener. A broadcast receiver for the "upgrade" action is built in onCreate,
 * registered in every onResume and unregistered in every onPause. onResume also asks the shared
 * AppVersionChecker to check the app version. When the broadcast arrives, a dialog that cannot be
 * dismissed offers only an update button, and it is shown only on consumer builds.
 */
package com.app.schedulicity.ui.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.intent.ActivityRouter;

import app.login.callbacks.DialogActionListener;
import app.login.callbacks.OnboardingActivityBase;
import app.login.callbacks.OnboardingClickListener;

import app.norm.support.AppVersionChecker;
import app.norm.support.ReleaseChecker;

import com.app.schedulicity.R;

import pager.onboarding.OnboardingPagerAdapter;

public class OnboardingActivity extends OnboardingActivityBase{

    public static final int DEFAULT_FLAG = 0;
    
    public BroadcastReceiver upgradeReceiver;
    public ActivityRouter mRootCoordinator;

    @Override
    public String getTelemetryPage() {

        return getString(R.string.telemetry_page_onboarding);

    }

    @Override
    public void onEvent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        // Hides the status bar for the whole onboarding screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Button searchButton = findViewById(R.id.searchButton);
        // One listener class serves both buttons; only the second argument differs, 0 for search
        // and 1 for login.
        searchButton.setOnClickListener(new OnboardingClickListener(this, 0));

        Button loginButton = findViewById(R.id.logInButton);
        loginButton.setOnClickListener(new OnboardingClickListener(this, 1));

        ViewPager viewPager = findViewById(R.id.viewPager);
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // Only created here; it starts listening in onResume.
        upgradeReceiver = new UpgradeReceiver(this) {
            @Override
            public void onReceive(Context context, Intent intent) {
                String title = getResources().getString(R.string.update_required_title);
                String message = getResources().getString(R.string.update_required_message);
                String updateString = getResources().getString(R.string.update);

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(OnboardingActivity.this, R.style.AlertDialogTheme);
                // Inside the receiver, this is the receiver and not the activity;
                // DialogActionListener reaches the screen through the receiver's activity field.
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNeutralButton(updateString, new DialogActionListener(this));

                AlertDialog dialog = builder.create();
                // Together with setCancelable(false), neither back nor an outside touch closes the
                // dialog, so the update button is the only way out.
                dialog.setCanceledOnTouchOutside(false);

                if (ReleaseChecker.INSTANCE.isConsumerBuild()) {
                    dialog.show();
                }
            }
        };

    }

    /**
     * Back does nothing on this screen, so it can only be left through the two buttons.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so the receiver is registered at most once
        // while the screen is in front.
        if (upgradeReceiver != null) {
            unregisterReceiver(upgradeReceiver);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        IntentFilter filter = new IntentFilter("upgrade");
        registerReceiver(upgradeReceiver,filter);

        // Creates the shared checker when it is missing.
        if (AppVersionChecker.instance == null) {
            AppVersionChecker.instance = new AppVersionChecker();
        }

        // The version check runs on every resume, not just the first.
        AppVersionChecker.instance.checkAppVersion(this);
    }

    /**
     * The receiver of the "upgrade" broadcast. It holds the screen it was made for, from which the
     * update dialog's button opens the store page (DialogActionListener).
     */
    public abstract static class UpgradeReceiver extends BroadcastReceiver {
        /**
         * The screen passed at construction; OnboardingActivity passes itself.
         */
        public final Activity activity;

        public UpgradeReceiver(Activity activity) {
            this.activity = activity;
        }
    }
}
