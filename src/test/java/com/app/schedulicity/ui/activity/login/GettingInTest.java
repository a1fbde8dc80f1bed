package com.app.schedulicity.ui.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.schedulicity.R;
import com.app.schedulicity.push_notifications.LocalFirebaseMessagingService;
import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.canhub.cropper.CropImage;

import app.prefs.AppSession;
import backend.Accounts;
import host.AppHost;
import host.Device;
import loading.LoadingDialogManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Getting in: sign in, create an account, recover a password, sign out, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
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
        AppHost.tap(onboarding.findViewById(R.id.logInButton));
        Activity validate = AppHost.follow(onboarding);
        assertEquals(ValidateEmailActivity.class, validate.getClass());
        ((EditText) validate.findViewById(R.id.editTextEmail)).setText(email);
        AppHost.tap(validate.findViewById(R.id.button_next));
        return AppHost.follow(validate);
    }

    @Test
    public void signInAfterAWrongPassword() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("sign.in@example.com", "right#pass1", "Sue", "Signin", "5550101");

        Activity login = enterEmail("sign.in@example.com");
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("sign.in@example.com", ((EditText) login.findViewById(R.id.editTextEmailLogin)).getText().toString());

        ((EditText) login.findViewById(R.id.simplePassword)).setText("wrong#pass1");
        AppHost.tap(login.findViewById(R.id.buttonLogIn));
        // The answer hides the loading dialog; the screen stays (it shows no pop-up outside the main screen).
        assertTrue(AppHost.settleUntil(() -> !LoadingDialogManager.getInstance().isShowing(), 5000));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AppSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.simplePassword)).setText("right#pass1");
        AppHost.tap(login.findViewById(R.id.buttonLogIn));
        assertTrue(AppHost.settleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 5000));
        Activity main = AppHost.follow(login);

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(AppSession.isLoggedIn());
        assertEquals(account.id, AppSession.getProfile().getLoginUserID());
        assertTrue(AppHost.settleUntil(() -> Device.MESSAGING_TOKEN.equals(account.pushToken), 5000));
    }

    @Test
    public void createAnAccountWithAPhoto() throws Exception {
        Activity register = enterEmail("new.user@example.com");
        assertEquals(RegisterActivity.class, register.getClass());
        ((EditText) register.findViewById(R.id.first_name_register)).setText("Nia");
        ((EditText) register.findViewById(R.id.last_name_register)).setText("Newman");
        ((EditText) register.findViewById(R.id.phone_number_register)).setText("5035550102");
        ((EditText) register.findViewById(R.id.password)).setText("new#pass1");
        AppHost.tap(register.findViewById(R.id.btn_create_profile));
        assertTrue(AppHost.settleUntil(() -> shadowOf(register).peekNextStartedActivity() != null, 5000));
        Accounts.Account account = AppHost.backend.accounts.find("new.user@example.com");
        assertEquals("Newman", account.lastName);
        assertEquals("5035550102", account.phone);
        assertEquals("new#pass1", account.password);

        Activity photo = AppHost.follow(register);
        assertEquals(ProfileImageActivity.class, photo.getClass());
        assertTrue(AppHost.screenTexts(photo).contains(photo.getString(R.string.add_photo)));
        // The device grants the camera, the gallery hands over a picture and the cropper its square.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(photo.findViewById(R.id.defaultImageView));
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        AppHost.settle(100);
        File picture = new File(photo.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri pictureUri = Uri.fromFile(picture);
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(pictureUri));
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra(
                CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(pictureUri, pictureUri, null, new float[8], new Rect(0, 0, 8, 8), 0, new Rect(0, 0, 8, 8), 1)));
        AppHost.tap(photo.findViewById(R.id.setPhotoButton));
        assertTrue(AppHost.settleUntil(photo::isFinishing, 5000));
        assertEquals("temp_file_.jpg", account.profile.getAsJsonObject("Image").get("FileName").getAsString());

        // The photo step's result goes back to registration, which opens the main screen.
        shadowOf(register).receiveResult(photo.getIntent(), shadowOf(photo).getResultCode(), null);
        assertEquals(MainActivity.class, AppHost.follow(register).getClass());
        assertTrue(AppSession.isLoggedIn());
        assertEquals(account.id, AppSession.getProfile().getLoginUserID());
    }

    @Test
    public void recoverAPasswordOpensTheRecoverPage() throws Exception {
        AppHost.backend.accounts.add("forgot@example.com", "old#pass1", "Fay", "Forgot", "5550103");
        LoginActivity login = (LoginActivity) enterEmail("forgot@example.com");

        AppHost.tap(login.findViewById(R.id.textViewReset));

        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(login.getApiUrl() + "account/recover", browser.getDataString());
    }

    @Test
    public void signOutFromTheAccountMenu() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("sign.out@example.com", "out#pass1", "Sol", "Signout", "5550104");
        AppHost.signIn(account);
        Activity main = AppHost.launch();
        // The device's messaging service hands the app its token, which the app sends on.
        Robolectric.buildService(LocalFirebaseMessagingService.class).create().get().onNewToken(Device.MESSAGING_TOKEN);
        assertTrue(AppHost.settleUntil(() -> Device.MESSAGING_TOKEN.equals(account.pushToken), 5000));

        AppHost.tap(openAccountMenu(main).findViewById(R.id.signOutButton));

        assertTrue(AppHost.settleUntil(() -> !AppSession.isLoggedIn(), 5000));
        assertNull(account.pushToken);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InitialActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyFromLoginAndTheAccountMenu() throws Exception {
        AppHost.backend.accounts.add("reader@example.com", "read#pass1", "Rae", "Reader", "5550105");
        LoginActivity login = (LoginActivity) enterEmail("reader@example.com");
        AppHost.tap(login.findViewById(R.id.textViewTerms));
        Activity terms = AppHost.follow(login);
        assertEquals(TermsOfServiceActivity.class, terms.getClass());
        assertTrue(AppHost.screenTexts(terms).contains(terms.getString(R.string.terms_of_services)));
        assertEquals(login.getApiUrl() + login.getString(R.string.url_terms), loadedUrl(terms));
        AppHost.tap(terms.findViewById(R.id.backLayout));
        Activity back = AppHost.follow(terms);
        assertEquals(LoginActivity.class, back.getClass());
        assertEquals("reader@example.com", ((EditText) back.findViewById(R.id.editTextEmailLogin)).getText().toString());

        AppHost.signIn(AppHost.backend.accounts.find("reader@example.com"));
        Activity main = AppHost.launch();
        AppHost.tap(openAccountMenu(main).findViewById(R.id.privacyPolicyButton));
        Activity privacy = AppHost.follow(main);
        assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
        assertEquals(login.getApiUrl() + login.getString(R.string.url_privacy), loadedUrl(privacy));
        AppHost.tap(main.findViewById(R.id.termsButton));
        Activity menuTerms = AppHost.follow(main);
        assertEquals(TermsOfServiceActivity.class, menuTerms.getClass());
        assertEquals(login.getApiUrl() + login.getString(R.string.url_terms), loadedUrl(menuTerms));
    }

    /** Opens the main screen's profile tab and its account menu (settings). */
    private static View openAccountMenu(Activity main) throws Exception {
        AppHost.tap(((MainActivity) main).bottomNavigation.getViewAtPosition(MainActivity.POSITION_PROFILE));
        AppHost.settle(300);
        AppHost.tap(main.findViewById(R.id.settingsButton));
        AppHost.settle(300);
        return main.findViewById(R.id.accountLayout);
    }

    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
