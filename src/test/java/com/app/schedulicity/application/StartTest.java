package com.app.schedulicity.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.InitialActivity;
import com.app.schedulicity.ui.activity.login.OnboardingActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;

import app.prefs.AppSession;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: from the launcher, through the Application's start-up and onboarding, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    @Test
    public void signedOutUserPassesOnboardingToMainScreen() throws Exception {
        Activity screen = AppHost.launch();

        assertEquals(OnboardingActivity.class, screen.getClass());
        assertTrue(AppHost.screenTexts(screen).contains("Log in"));
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("GET public/apiversion/android_consumer"), 10000));
        AppHost.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        AppHost.tap(screen.findViewById(R.id.searchButton));
        assertEquals(MainActivity.class, AppHost.follow(screen).getClass());
    }

    @Test
    public void signedInUserStartsOnMainScreenUntilSignedOut() throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add("start@example.com", "secret1", "Sam", "Start", "5550100"));

        Activity screen = AppHost.launch();
        assertEquals(MainActivity.class, screen.getClass());
        // The Explore tab shows the device's place.
        TextView place = screen.findViewById(R.id.text_view_explore_location_name);
        assertTrue(AppHost.settleUntil(() -> place.isShown() && place.getText().toString().equals("Austin"), 5000));

        // What a 401 or 403 from the API sends.
        screen.sendBroadcast(new Intent("logout").setPackage(screen.getPackageName()));
        AppHost.settle(200);
        assertFalse(AppSession.isLoggedIn());
        assertEquals(InitialActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredAppVersionShowsUpdateRequired() throws Exception {
        AppHost.backend.setExpiration("11.8.1", "2020-01-01T00:00:00");
        try {
            Activity screen = AppHost.launch();

            String title = screen.getString(R.string.update_required_title);
            assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(screen).contains(title), 10000));
        } finally {
            AppHost.backend.setExpiration("11.8.1", null);
        }
    }
}
