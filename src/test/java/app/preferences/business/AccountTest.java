package app.preferences.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.beldalio.cardscan.ui.CardScanActivity;
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity;
import com.app.schedulicity.ui.activity.account.ProfileActivity;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.ui.dialogs.RemoveCardConfirmationDialog;
import app.ui.dialogs.RemoveCardPreferencesDialog;
import app.ui.dialogs.RemovePaymentMethodDialog;
import backend.Accounts;
import backend.Bookings;
import backend.Catalog;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account: favourites, profile, photo, password, per-business preferences, payment methods, packages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AccountTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** The main screen of the signed-in login, with the given tab tapped. */
    private static MainActivity openTab(Accounts.Account account, int tab) throws Exception {
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.tap(main.bottomNavigation.getViewAtPosition(tab));
        AppHost.settle(1000);
        return main;
    }

    /** The Profile tab's account menu. */
    private static MainActivity openAccountMenu(Accounts.Account account) throws Exception {
        MainActivity main = openTab(account, MainActivity.POSITION_PROFILE);
        AppHost.tap(main.findViewById(R.id.settingsButton));
        AppHost.settle(500);
        return main;
    }

    /** Scrolls a list to its row and taps it (the lists that read taps through a touch listener). */
    private static void tapRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppHost.settle(100);
        AppHost.tap(list.getLayoutManager().findViewByPosition(position));
        AppHost.settle(100);
    }

    /** Swipes the row to the left as a finger does, through its window. */
    private static void swipeLeft(View row) throws Exception {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() - 10;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x - step * 20, y, 0));
        }
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x - 200, y, 0));
        AppHost.settle(500);
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    private static void returnResult(Activity parent, Activity child) throws Exception {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(500);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesOpenABusinessAndLoseOneOnDelete() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("fave@example.com", "secret#1", "Fay", "Fave", "5550102");
        AppHost.backend.bookings.client(account, AppHost.backend.catalog.business("bellahair")).faved = true;
        AppHost.backend.bookings.client(account, AppHost.backend.catalog.business("corefit"));
        MainActivity main = openTab(account, MainActivity.POSITION_FAVORITES_AND_REBOOK);

        RecyclerView list = main.findViewById(R.id.favorites_list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Bella Hair Studio", ((TextView) row.findViewById(R.id.tv_label)).getText().toString());

        AppHost.tap(row.findViewById(R.id.clickLayout));
        Activity business = AppHost.follow(main);
        assertEquals(SchedulingActivity.class, business.getClass());
        assertTrue(AppHost.screenTexts(business).contains("Bella Hair Studio"));

        swipeLeft(row);
        AppHost.tap(row.findViewById(R.id.button_delete));
        View empty = ((View) list.getParent()).findViewById(R.id.noContentsTextView);
        assertTrue(AppHost.settleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000));
        assertFalse(AppHost.backend.bookings.find(account, AppHost.backend.catalog.business("bellahair")).faved);
    }

    @Test
    public void editProfileWithAStateAndAnEmailInUse() throws Exception {
        AppHost.backend.accounts.add("taken@example.com", "secret#1", "Tom", "Taken", "5550103");
        Accounts.Account account = AppHost.backend.accounts.add("edit@example.com", "secret#1", "Eve", "Edit", "5125550104");
        MainActivity main = openTab(account, MainActivity.POSITION_PROFILE);
        assertEquals("Eve Edit", text(main, R.id.firstNameTextView));

        AppHost.tap(main.findViewById(R.id.editButton));
        Activity profile = AppHost.follow(main);
        assertEquals(ProfileActivity.class, profile.getClass());
        assertEquals("edit@example.com", text(profile, R.id.emailEditText));

        AppHost.tap(profile.findViewById(R.id.stateTextView));
        Activity states = AppHost.follow(profile);
        assertEquals(StateProvinceActivity.class, states.getClass());
        RecyclerView stateList = states.findViewById(R.id.list_states);
        tapRow(stateList, 4);
        returnResult(profile, states);
        assertEquals("TX", text(profile, R.id.stateTextView));

        ((EditText) profile.findViewById(R.id.emailEditText)).setText("taken@example.com");
        AppHost.tap(profile.findViewById(R.id.saveButton));
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("POST user/profile"), 5000));
        AppHost.settle(2000);
        assertFalse(profile.isFinishing());
        assertEquals("edit@example.com", account.email);

        ((EditText) profile.findViewById(R.id.emailEditText)).setText("edit@example.com");
        ((EditText) profile.findViewById(R.id.firstNameEditText)).setText("Evelyn");
        ((EditText) profile.findViewById(R.id.cityEditText)).setText("Austin");
        AppHost.tap(profile.findViewById(R.id.saveButton));
        assertTrue(AppHost.settleUntil(profile::isFinishing, 5000));
        returnResult(main, profile);
        assertEquals("Evelyn", account.firstName);
        assertEquals("TX", account.profile.getAsJsonObject("ContactInfo").get("StateAbbreviation").getAsString());
        assertEquals("Evelyn Edit", text(main, R.id.firstNameTextView));
    }

    @Test
    public void changePasswordAfterAWrongOldOneAndAMismatch() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("pass@example.com", "old#pass1", "Pat", "Pass", "5550105");
        MainActivity main = openAccountMenu(account);
        AppHost.tap(main.findViewById(R.id.changePasswordButton));
        ChangePasswordActivity screen = (ChangePasswordActivity) AppHost.follow(main);

        screen.oldPasswordEditText.setText("wrong#pass1");
        screen.newPasswordEditText.setText("new#pass12");
        screen.rePasswordEditText.setText("new#pass12");
        AppHost.tap(screen.findViewById(R.id.saveButton));
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("POST user/profile/password"), 5000));
        AppHost.settle(500);
        assertEquals(screen.warningIcon, screen.oldPasswordEditText.getCompoundDrawables()[0]);
        assertEquals("old#pass1", account.password);

        screen.oldPasswordEditText.setText("old#pass1");
        screen.rePasswordEditText.setText("new#pass13");
        int sent = Collections.frequency(AppHost.backend.requests(), "POST user/profile/password");
        AppHost.tap(screen.findViewById(R.id.saveButton));
        AppHost.settle(500);
        assertEquals(screen.warningIcon, screen.rePasswordEditText.getCompoundDrawables()[0]);
        assertEquals(sent, Collections.frequency(AppHost.backend.requests(), "POST user/profile/password"));

        screen.rePasswordEditText.setText("new#pass12");
        AppHost.tap(screen.findViewById(R.id.saveButton));
        assertTrue(AppHost.settleUntil(screen::isFinishing, 5000));
        assertEquals("new#pass12", account.password);
    }

    @Test
    public void changePhotoFromTheGalleryThroughTheCropper() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("photo@example.com", "secret#1", "Phil", "Photo", "5550106");
        MainActivity main = openTab(account, MainActivity.POSITION_PROFILE);
        AppHost.tap(main.findViewById(R.id.profilePictureImageView));
        ProfileImageActivity screen = (ProfileImageActivity) AppHost.follow(main);

        // The photo asks for the camera and storage as it is tapped; the user allows them, then chooses the gallery.
        AppHost.tap(screen.findViewById(R.id.defaultImageView));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        AppHost.settle(100);

        // The gallery returns the picked picture's content URI, as the system does.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Activity cropper = AppHost.follow(screen);
        assertEquals(com.canhub.cropper.CropImageActivity.class, cropper.getClass());
        shadowOf(cropper).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop);
        assertTrue(AppHost.settleUntil(cropper::isFinishing, 5000));
        returnResult(screen, cropper);

        AppHost.tap(screen.findViewById(R.id.setPhotoButton));
        assertTrue(AppHost.settleUntil(screen::isFinishing, 5000));
        returnResult(main, screen);
        String fileName = account.profile.getAsJsonObject("Image").get("FileName").getAsString();
        assertEquals(screen.photoFile.getName(), fileName);
        ProfileFragment profile = (ProfileFragment) main.pagerAdapter.mFragmentsList.get(MainActivity.POSITION_PROFILE);
        assertTrue(AppHost.settleUntil(() -> String.valueOf(profile.profileImageUrl).endsWith("/" + fileName), 5000));
    }

    @Test
    public void businessPreferencesSaveTheChoicesAndRemoveTheCardOnFile() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("prefs@example.com", "secret#1", "Pru", "Prefs", "5550107");
        Bookings.Client client = AppHost.backend.bookings.client(account, AppHost.backend.catalog.business("bellahair"));
        AppHost.backend.bookings.setCard(client, "4242", "Visa");
        MainActivity main = openAccountMenu(account);
        AppHost.tap(main.findViewById(R.id.preferencesButton));
        AppHost.settle(1000);
        ProfileFragment profile = (ProfileFragment) main.pagerAdapter.mFragmentsList.get(MainActivity.POSITION_PROFILE);
        View screen = main.getSupportFragmentManager().findFragmentByTag("PreferencesFragment").requireView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        tapRow(list, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.businessStatusLayout).getVisibility());
        assertEquals("Bella Hair Studio", profile.titleView.getText().toString());
        // The switches themselves are tapped; Save sends what they show.
        AppHost.tap(screen.findViewById(R.id.row_email_subscription).findViewById(R.id.switch_item));
        AppHost.tap(screen.findViewById(R.id.row_fave_business).findViewById(R.id.switch_item));
        AppHost.tap(profile.saveButton);
        assertTrue(AppHost.settleUntil(() -> client.faved, 5000));
        assertFalse(client.allowEmail);
        AppHost.settle(1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(main.getString(R.string.faved), ((TextView) row.findViewById(R.id.faved_business)).getText().toString());
        assertEquals(main.getString(R.string.not_subscribed_email), ((TextView) row.findViewById(R.id.email_subscribe)).getText().toString());

        AppHost.tap(screen.findViewById(R.id.row_saved_card_on_file).findViewById(R.id.container));
        AppHost.settle(500);
        RemoveCardPreferencesDialog dialog = (RemoveCardPreferencesDialog) main.getSupportFragmentManager()
                .findFragmentByTag("RemoveCardPreferencesDialog");
        AppHost.tap(dialog.requireView().findViewById(R.id.tv_remove_card));
        assertTrue(AppHost.settleUntil(() -> client.card == null, 5000));
        AppHost.settle(1000);
        assertEquals(main.getString(R.string.not_credit_card),
                ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.credit_card)).getText().toString());

        AppHost.tap(profile.backButton);
        assertEquals(View.GONE, screen.findViewById(R.id.businessStatusLayout).getVisibility());
    }

    /**
     * On the card form, once it has the gateway's key: the scan button opens the scanner; then a card typed in
     * is saved, and the form's result goes back to the screen below.
     */
    private static void addCard(Activity screen, String number, String postalCode) throws Exception {
        NormAddEditCardActivity form = (NormAddEditCardActivity) AppHost.follow(screen);
        assertTrue(AppHost.settleUntil(() -> form.findViewById(R.id.cardLayout).getVisibility() == View.VISIBLE, 5000));
        AppHost.tap(form.findViewById(R.id.cameraButton));
        assertEquals(CardScanActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        ((EditText) form.findViewById(R.id.cardNameEditText)).setText("Cas Cards");
        ((EditText) form.findViewById(R.id.cardNumberEditText)).setText(number);
        ((EditText) form.findViewById(R.id.cardExpirationEditText)).setText("12/30");
        ((EditText) form.findViewById(R.id.cardCodeEditText)).setText("123");
        ((EditText) form.findViewById(R.id.cardPostalCodeEditText)).setText(postalCode);
        AppHost.tap(form.findViewById(R.id.btn_add_card));
        assertTrue(AppHost.settleUntil(form::isFinishing, 5000));
        returnResult(screen, form);
    }

    @Test
    public void paymentMethodsAddAndRemoveTheOwnCardAndOneWithABusiness() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("cards@example.com", "secret#1", "Cas", "Cards", "5550108");
        Bookings.Client client = AppHost.backend.bookings.client(account, AppHost.backend.catalog.business("corefit"));
        MainActivity main = openAccountMenu(account);
        AppHost.tap(main.findViewById(R.id.paymentMethodsButton));
        PaymentMethodsActivity screen = (PaymentMethodsActivity) AppHost.follow(main);
        RecyclerView businesses = screen.binding.rvBusinessPayments;
        assertTrue(AppHost.settleUntil(() -> businesses.getAdapter().getItemCount() == 1, 5000));
        assertEquals(main.getString(R.string.preferred_payment_method), screen.binding.lrPaymentMethod.getLabelView().getText().toString());

        // The own card, which the card form tokenizes at the gateway.
        AppHost.tap(screen.binding.lrPaymentMethod);
        addCard(screen, "4111 1111 1111 1111", "78701");
        String ownCard = main.getString(R.string.card_ending_in, "1111");
        assertTrue(AppHost.settleUntil(() -> ownCard.equals(screen.binding.lrPaymentMethod.getLabelView().getText().toString()), 5000));
        assertEquals("Visa", account.profile.getAsJsonObject("PaymentMethod").get("Type").getAsString());

        AppHost.tap(screen.binding.lrPaymentMethod.getIcon2View());
        AppHost.settle(500);
        AppHost.tap(((RemovePaymentMethodDialog) screen.getSupportFragmentManager().findFragmentByTag("RemovePaymentMethodDialog"))
                .requireView().findViewById(R.id.tv_yes_remove_it));
        assertTrue(AppHost.settleUntil(() -> main.getString(R.string.preferred_payment_method)
                .equals(screen.binding.lrPaymentMethod.getLabelView().getText().toString()), 5000));
        assertFalse(account.profile.has("PaymentMethod"));

        // A card on file with the business.
        AppHost.tap(businesses.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_add_text));
        addCard(screen, "5555 5555 5555 4444", "78704");
        assertEquals("4444", client.card.get("LastFourDigits"));
        String businessCard = main.getString(R.string.card_ending_in, "4444");
        assertTrue(AppHost.settleUntil(() -> businesses.getLayoutManager().findViewByPosition(0) != null && businessCard.equals(
                ((TextView) businesses.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_card_details_text)).getText().toString()), 5000));

        // Its menu removes it, once confirmed.
        AppHost.tap(businesses.getLayoutManager().findViewByPosition(0).findViewById(R.id.icon_right));
        AppHost.settle(500);
        AppHost.tap(((RemoveCardPreferencesDialog) screen.getSupportFragmentManager().findFragmentByTag("RemoveCardPreferencesDialog"))
                .requireView().findViewById(R.id.tv_remove_card));
        AppHost.settle(500);
        AppHost.tap(((RemoveCardConfirmationDialog) screen.getSupportFragmentManager().findFragmentByTag("RemoveCardConfirmationDialog"))
                .requireView().findViewById(R.id.tv_yes_remove_it));
        assertTrue(AppHost.settleUntil(() -> client.card == null, 5000));
    }

    @Test
    public void packagesExploreWithNoneThenListedWithTheirBusiness() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("packs@example.com", "secret#1", "Pam", "Packs", "5550109");
        MainActivity main = openAccountMenu(account);
        AppHost.tap(main.findViewById(R.id.packagesButton));
        Activity packages = AppHost.follow(main);
        assertTrue(AppHost.settleUntil(() -> packages.findViewById(R.id.exploreButton).getVisibility() == View.VISIBLE, 5000));
        AppHost.tap(packages.findViewById(R.id.exploreButton));
        MainActivity explore = (MainActivity) AppHost.follow(packages);
        assertEquals(MainActivity.POSITION_EXPLORE, explore.viewPager.getCurrentItem());

        Catalog.Business core = AppHost.backend.catalog.business("corefit");
        Catalog.PackageForSale pass = core.packages.get(0);
        AppHost.backend.bookings.addPackage(AppHost.backend.bookings.client(account, core), pass);
        AppHost.tap(explore.bottomNavigation.getViewAtPosition(MainActivity.POSITION_PROFILE));
        AppHost.settle(1000);
        AppHost.tap(explore.findViewById(R.id.settingsButton));
        AppHost.settle(500);
        AppHost.tap(explore.findViewById(R.id.packagesButton));
        Activity listed = AppHost.follow(explore);
        RecyclerView list = listed.findViewById(R.id.activePackagesRecyclerView);
        assertTrue(AppHost.settleUntil(() -> list.getVisibility() == View.VISIBLE, 5000));
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(pass.name, ((TextView) row.findViewById(R.id.packageNameTextView)).getText().toString());
        assertEquals(core.name, ((TextView) row.findViewById(R.id.businessNameTextView)).getText().toString());
        assertEquals(pass.units + "/" + pass.units + " " + main.getString(R.string.account_package_remaining),
                ((TextView) row.findViewById(R.id.remainingTextView)).getText().toString());
    }
}
