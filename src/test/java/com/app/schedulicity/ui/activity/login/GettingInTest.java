package com.app.schedulicity.ui.activity.login;

import android.app.Activity;
import android.widget.EditText;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;

import app.prefs.AppSession;
import backend.Accounts;
import host.AppHost;
import loading.LoadingDialogManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Getting in (J2-J6): sign in, create an account, recover a password, sign out, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
public class GettingInTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** From onboarding's "Log in" to the e-mail step, with the given e-mail sent on. */
    private static Activity enterEmail(String email) throws Exception {
        Activity onboarding = AppHost.launch();
        onboarding.findViewById(R.id.logInButton).performClick();
        Activity validate = AppHost.follow(onboarding);
        assertEquals(ValidateEmailActivity.class, validate.getClass());
        ((EditText) validate.findViewById(R.id.editTextEmail)).setText(email);
        validate.findViewById(R.id.button_next).performClick();
        return AppHost.follow(validate);
    }

    @Test
    public void signInAfterAWrongPassword() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("sign.in@example.com", "right#pass1", "Sue", "Signin", "5550101");

        Activity login = enterEmail("sign.in@example.com");
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("sign.in@example.com", ((EditText) login.findViewById(R.id.editTextEmailLogin)).getText().toString());

        ((EditText) login.findViewById(R.id.simplePassword)).setText("wrong#pass1");
        login.findViewById(R.id.buttonLogIn).performClick();
        // The answer hides the loading dialog; the screen stays (it shows no pop-up outside the main screen).
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("POST user/token")
                && !LoadingDialogManager.getInstance().isShowing(), 5000));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AppSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.simplePassword)).setText("right#pass1");
        login.findViewById(R.id.buttonLogIn).performClick();
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("GET user/profile"), 5000));
        Activity main = AppHost.follow(login);

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppSession.isLoggedIn());
        assertEquals(account.id, AppSession.getProfile().getLoginUserID());
    }
}
