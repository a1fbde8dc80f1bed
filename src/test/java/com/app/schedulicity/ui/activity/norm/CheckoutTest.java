package com.app.schedulicity.ui.activity.norm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.ui.dialogs.CardOnFileSavedDialog;
import app.ui.dialogs.NormIdentityVerificationDialog;
import backend.Accounts;
import backend.Bookings;
import backend.Checkout;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying at the business and saving a card after booking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CheckoutTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** The main screen that the business's link was delivered to. */
    private static ActivityController<MainActivity> main;

    /** A signed-in client at the main screen opens the link that the business sent, and follows it. */
    private static Activity openLink(Accounts.Account client, String link) throws Exception {
        AppHost.signIn(client);
        assertEquals(MainActivity.class, AppHost.launch().getClass());
        return deliverLink(link);
    }

    /** The link delivered to the main screen, followed. */
    private static Activity deliverLink(String link) throws Exception {
        return AppHost.follow(linkTo(link));
    }

    /** The main screen that the link is delivered to. */
    private static MainActivity linkTo(String link) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return main.get();
    }

    /** The checkout screen that the transaction's link opens, once it shows the transaction and has joined its hub group. */
    private static Activity openCheckout(Checkout.Transaction checkout) throws Exception {
        Activity confirm = openLink(checkout.client.account, "https://www.appointments.example/scheduling/" + checkout.business.key
                + "/checkout?transactionRequest=" + checkout.guid);
        assertEquals(NormConfirmPaymentActivity.class, confirm.getClass());
        String total = String.format(Locale.US, "$%.2f", checkout.amount);
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.checkout.hub.members(checkout.guid) == 1
                && text(confirm, R.id.tv_total_charge).equals(total), 10000));
        return confirm;
    }

    /** Confirms the payment, which the back end takes, and follows to the screen that the app opens then. */
    private static Activity pay(Activity confirm, Checkout.Transaction checkout) throws Exception {
        AppHost.tap(confirm.findViewById(R.id.btn_confirm_payment));
        assertTrue(AppHost.settleUntil(() -> checkout.transactionId != 0, 5000));
        return AppHost.follow(confirm);
    }

    /** A client's appointment checkout at Bella Hair Studio, where the client has no card, which asks who they are. */
    private static Checkout.Transaction checkoutAskingWhoIAm(String email, String amount) {
        Accounts.Account client = AppHost.backend.accounts.add(email, "pay#pass1", "Ida", "Newcard", "5125550194");
        Checkout.Transaction checkout = AppHost.backend.checkout.open("bellahair", client, amount, amount, "NK_RESOURCE_RESERVATION");
        checkout.identityVerificationRequired = true;
        return checkout;
    }

    /**
     * From the checkout's card row to the card form, with a card typed in and added: the form asks the
     * client to confirm who they are first (the transaction asks for it). Returns the form.
     */
    private static NormAddEditCardActivity addCardAsAskedWhoIAm(Activity confirm, Checkout.Transaction checkout) throws Exception {
        AppHost.tap(confirm.findViewById(R.id.lr_payment_method).findViewById(R.id.container));
        NormAddEditCardActivity form = enterCard(confirm, "4111 1111 1111 1111");
        AppHost.settle(500);
        assertTrue(AppHost.screenTexts(form).contains(checkout.client.account.email));
        return form;
    }

    /** On the card form that the screen opened, once it has the gateway's key: a card typed in and added. */
    private static NormAddEditCardActivity enterCard(Activity screen, String number) throws Exception {
        assertTrue(AppHost.settleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        NormAddEditCardActivity form = (NormAddEditCardActivity) AppHost.follow(screen);
        assertTrue(AppHost.settleUntil(() -> form.findViewById(R.id.cardLayout).getVisibility() == View.VISIBLE, 5000));
        ((EditText) form.findViewById(R.id.cardNameEditText)).setText("Card Holder");
        ((EditText) form.findViewById(R.id.cardNumberEditText)).setText(number);
        ((EditText) form.findViewById(R.id.cardExpirationEditText)).setText("12/30");
        ((EditText) form.findViewById(R.id.cardCodeEditText)).setText("123");
        ((EditText) form.findViewById(R.id.cardPostalCodeEditText)).setText("78701");
        AppHost.tap(form.findViewById(R.id.btn_add_card));
        return form;
    }

    private static void tapIdentityButton(NormAddEditCardActivity form, int id) throws Exception {
        AppHost.tap(((NormIdentityVerificationDialog) form.getSupportFragmentManager().findFragmentByTag("norm_gratuity_dialog"))
                .rootView.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payWithTheCardOnFileAndATip() throws Exception {
        Accounts.Account ann = AppHost.backend.accounts.add("ann.payer@example.com", "pay#pass1", "Ann", "Payer", "5125550199");
        Checkout.Transaction checkout = AppHost.backend.checkout.open("bellahair", ann, "40.00", "40.00", "NK_RESOURCE_RESERVATION");
        AppHost.backend.bookings.setCard(checkout.client, "4242", "Visa");

        Activity confirm = openCheckout(checkout);
        assertEquals("Ann Payer", text(confirm, R.id.titleTextView));
        assertTrue(AppHost.screenTexts(confirm).contains("Card ending in 4242"));

        AppHost.tap(confirm.findViewById(R.id.button_twenty_percent).findViewById(R.id.check_box_gratuity_percentage));
        Activity success = pay(confirm, checkout);

        assertEquals(NormPaymentSuccessActivity.class, success.getClass());
        assertEquals(0, new BigDecimal("8.00").compareTo(checkout.tip));
        assertEquals("4242", checkout.paidWith.get("LastFourDigits"));
        assertEquals(Checkout.PAID, checkout.state);
        assertTrue(AppHost.backend.checkout.hub.invocations().contains("SendNormSuccess " + checkout.guid));
    }

    @Test
    public void emailTheReceiptOfAClassPaidWithoutATip() throws Exception {
        Accounts.Account ray = AppHost.backend.accounts.add("ray.receipt@example.com", "pay#pass1", "Ray", "Receipt", "5125550198");
        Checkout.Transaction checkout = AppHost.backend.checkout.open("corefit", ray, "18.00", "18.00", "NK_COURSE_RESERVATION");
        AppHost.backend.bookings.setCard(checkout.client, "0005", "AmEx");

        // A class offers no tip: the card on file pays the total.
        Activity confirm = openCheckout(checkout);
        assertFalse(confirm.findViewById(R.id.button_twenty_percent).isShown());
        Activity success = pay(confirm, checkout);
        assertEquals(NormPaymentSuccessActivity.class, success.getClass());
        assertTrue(AppHost.screenTexts(success).contains("You paid Core Fitness Studio $18.00"));

        AppHost.tap(success.findViewById(R.id.button_email_receipt));
        assertTrue(success.findViewById(R.id.edit_email).isShown());
        AppHost.tap(success.findViewById(R.id.button_send_email));
        assertTrue(AppHost.settleUntil(() -> !checkout.receipts.isEmpty(), 5000));
        Activity sent = AppHost.follow(success);
        assertEquals(NormEmailReceiptSentActivity.class, sent.getClass());
        assertEquals(java.util.List.of("ray.receipt@example.com"), checkout.receipts);

        AppHost.tap(sent.findViewById(R.id.button_ok));
        Activity business = AppHost.follow(sent);
        assertEquals(SchedulingActivity.class, business.getClass());
        assertEquals(0, BigDecimal.ZERO.compareTo(checkout.tip));
    }

    @Test
    public void theBusinessCancelsAtItsDesk() throws Exception {
        Accounts.Account cal = AppHost.backend.accounts.add("cal.cancel@example.com", "pay#pass1", "Cal", "Cancel", "5125550197");
        Checkout.Transaction checkout = AppHost.backend.checkout.open("bellahair", cal, "55.00", "55.00", "NK_RESOURCE_RESERVATION");
        AppHost.backend.bookings.setCard(checkout.client, "4444", "MC");
        Activity confirm = openCheckout(checkout);

        AppHost.backend.checkout.cancel(checkout.guid);
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.checkout.hub.invocations().contains("SendNormCancelAck " + checkout.guid), 5000));
        Activity cancelled = AppHost.follow(confirm);
        assertEquals(NormTransactionCanceledActivity.class, cancelled.getClass());
        assertEquals("Bella Hair Studio canceled this transaction.", text(cancelled, R.id.text_transaction_result_detail));
        assertEquals(0, AppHost.backend.checkout.hub.members(checkout.guid));

        // Back to the main screen (singleTop: the one in the task gets the intent), which reopens the business's page.
        AppHost.tap(cancelled.findViewById(R.id.button_result));
        Intent back = shadowOf(cancelled).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.pause().newIntent(back).resume();
        Activity business = AppHost.follow(main.get());
        assertEquals(SchedulingActivity.class, business.getClass());
        assertEquals("bellahair", app.norm.support.SchedulingHelper.getInstance().getBusiness().getBusinessKey());
        assertEquals(0, checkout.transactionId);
    }

    @Test
    public void payingACheckoutThatTheBusinessCancelledIsRefused() throws Exception {
        Accounts.Account pat = AppHost.backend.accounts.add("pat.late@example.com", "pay#pass1", "Pat", "Late", "5125550196");
        Checkout.Transaction checkout = AppHost.backend.checkout.open("bellahair", pat, "30.00", "30.00", "NK_RESOURCE_RESERVATION");
        AppHost.backend.bookings.setCard(checkout.client, "1881", "Visa");
        AppHost.backend.checkout.cancel(checkout.guid);
        Activity confirm = openCheckout(checkout);

        AppHost.tap(confirm.findViewById(R.id.btn_no_gratuity).findViewById(R.id.check_box_gratuity_percentage));
        AppHost.tap(confirm.findViewById(R.id.btn_confirm_payment));
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.requests().contains("POST public/checkout/contactless"), 5000));
        AppHost.settle(1000);
        // Refused: no payment is taken and the screen stays.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals(0, checkout.transactionId);
        assertFalse(AppHost.backend.checkout.hub.invocations().contains("SendNormSuccess " + checkout.guid));

        // Back in the foreground, the app reads the transaction's state and shows that the business cancelled it.
        LifecycleRegistry app = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        app.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        app.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Activity cancelled = AppHost.follow(confirm);
        assertEquals(NormTransactionCanceledActivity.class, cancelled.getClass());
        assertEquals("Bella Hair Studio canceled this transaction.", text(cancelled, R.id.text_transaction_result_detail));
    }

    @Test
    public void payWithANewCardAfterConfirmingWhoIAm() throws Exception {
        Checkout.Transaction checkout = checkoutAskingWhoIAm("nia.newcard@example.com", "60.00");
        Activity confirm = openCheckout(checkout);

        // No card on file: the form's card, once the client confirms who they are, pays and stays on file.
        NormAddEditCardActivity form = addCardAsAskedWhoIAm(confirm, checkout);
        tapIdentityButton(form, R.id.textView_positive);
        assertTrue(AppHost.settleUntil(form::isFinishing, 5000));
        shadowOf(confirm).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(AppHost.screenTexts(confirm).contains("Card just added"));
        AppHost.tap(confirm.findViewById(R.id.button_eighteen_percent).findViewById(R.id.check_box_gratuity_percentage));
        Activity success = pay(confirm, checkout);

        assertEquals(NormPaymentSuccessActivity.class, success.getClass());
        assertEquals(0, new BigDecimal("10.80").compareTo(checkout.tip));
        assertEquals("1111", checkout.paidWith.get("LastFourDigits"));
        assertEquals("Visa", checkout.client.card.get("Type"));
    }

    @Test
    public void thisIsNotMe() throws Exception {
        Checkout.Transaction checkout = checkoutAskingWhoIAm("ida.other@example.com", "25.00");
        Activity confirm = openCheckout(checkout);

        NormAddEditCardActivity form = addCardAsAskedWhoIAm(confirm, checkout);
        tapIdentityButton(form, R.id.textView_negative);
        Activity incorrect = AppHost.follow(form);

        assertEquals(NormIncorrectInfoActivity.class, incorrect.getClass());
        assertEquals("Please let Bella Hair Studio know that the information is not yours.",
                text(incorrect, R.id.text_incorrect_info_details));
        assertTrue(AppHost.settleUntil(() -> "normWrongClient".equals(checkout.state), 5000));
        assertTrue(AppHost.backend.checkout.hub.invocations().contains("SendNormWrongClient " + checkout.guid));
        assertEquals(0, AppHost.backend.checkout.hub.members(checkout.guid));
        assertNull(checkout.client.card);
        assertEquals(0, checkout.transactionId);
    }

    @Test
    public void saveACardFromTheEmailLinkAfterSigningIn() throws Exception {
        Accounts.Account sam = AppHost.backend.accounts.add("sam.savecard@example.com", "pay#pass1", "Sam", "Savecard", "5125550193");
        Bookings.Client client = AppHost.backend.bookings.client(sam, AppHost.backend.catalog.business("corefit"));
        String link = "https://www.appointments.example/preferences/savecard?biz=corefit&CID=";

        // Signed out, the link asks who the user is first; signed in, it goes on to the card form.
        AppHost.launch();
        MainActivity home = linkTo(link + client.id);
        Activity validate = AppHost.follow(home);
        assertEquals(ValidateEmailActivity.class, validate.getClass());
        ((EditText) validate.findViewById(R.id.editTextEmail)).setText(sam.email);
        AppHost.tap(validate.findViewById(R.id.button_next));
        Activity login = AppHost.follow(validate);
        ((EditText) login.findViewById(R.id.simplePassword)).setText("pay#pass1");
        AppHost.tap(login.findViewById(R.id.buttonLogIn));
        assertTrue(AppHost.settleUntil(login::isFinishing, 5000));
        shadowOf(validate).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        assertTrue(validate.isFinishing());
        shadowOf(home).receiveResult(validate.getIntent(), shadowOf(validate).getResultCode(), null);

        NormAddEditCardActivity form = enterCard(home, "5555 5555 5555 4444");
        assertTrue(AppHost.settleUntil(form::isFinishing, 5000));
        assertEquals("4444", client.card.get("LastFourDigits"));
        assertEquals("MasterCard", client.card.get("Type"));
        assertTrue(sam.linkedClientIds.contains(String.valueOf(client.id)));

        // A link for another client of the business leads nowhere.
        assertEquals(MainActivity.class, deliverLink(link + (client.id + 1)).getClass());
        assertTrue(AppHost.settleUntil(() -> main.get().secondaryPopupWindow != null, 5000));
        TextView message = main.get().secondaryPopupWindow.getContentView().findViewById(R.id.tv_message_text);
        assertEquals(main.get().getString(R.string.error_booking_tied_to_another_account), message.getText().toString());
    }

    @Test
    public void saveACardAfterBooking() throws Exception {
        Accounts.Account bo = AppHost.backend.accounts.add("bo.booker@example.com", "pay#pass1", "Bo", "Booker", "5125550192");
        AppHost.signIn(bo);
        AppHost.launch();

        // A class booked from the business's page: its confirmation offers to keep a card on file.
        SchedulingActivity page = (SchedulingActivity) deliverLink("https://www.appointments.example/scheduling/corefit/classes");
        assertTrue(AppHost.settleUntil(() -> page.classesFragment != null, 10000));
        assertTrue(AppHost.settleUntil(() -> page.classesFragment.recyclerView.getLayoutManager().findViewByPosition(0) != null, 10000));
        AppHost.tap(page.classesFragment.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.selectorView));
        AppHost.settle(300);
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Activity waiver = AppHost.follow(page);
        AppHost.tap(waiver.findViewById(R.id.acknowledgeButton));
        Activity review = AppHost.follow(waiver);
        assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(review).contains("$18.00"), 5000));
        AppHost.tap(review.findViewById(R.id.btn_book_visit));
        assertTrue(AppHost.settleUntil(() -> !AppHost.backend.bookings.bookings(bo).isEmpty(), 5000));
        Activity confirmation = AppHost.follow(review);
        assertEquals(PostSchedulingSaveCardActivity.class, confirmation.getClass());
        Bookings.Client client = AppHost.backend.bookings.find(bo, AppHost.backend.catalog.business("corefit"));
        assertNull(client.card);

        AppHost.tap(confirmation.findViewById(R.id.btn_save_payment_method));
        NormAddEditCardActivity form = enterCard(confirmation, "4111 1111 1111 1111");
        assertTrue(AppHost.settleUntil(form::isFinishing, 5000));
        assertEquals("1111", client.card.get("LastFourDigits"));
        shadowOf(confirmation).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The main screen, which says where the card was saved.
        MainActivity home = (MainActivity) AppHost.follow(confirmation);
        CardOnFileSavedDialog saved = (CardOnFileSavedDialog) home.getSupportFragmentManager()
                .findFragmentByTag(CardOnFileSavedDialog.class.getName());
        assertEquals(home.getString(R.string.card_successfully_added_to_business, "Core Fitness Studio"),
                ((TextView) saved.requireView().findViewById(R.id.tv_dialog_title)).getText().toString());
        // Its link to the business preferences opens them on the account tab.
        AppHost.tap(saved.requireView().findViewById(R.id.tv_dialog_description));
        AppHost.settle(500);
        assertEquals(MainActivity.POSITION_PROFILE, home.viewPager.getCurrentItem());
        assertEquals("businessPreferences", home.deepLinkTarget);
        assertFalse(saved.isAdded());
    }
}
