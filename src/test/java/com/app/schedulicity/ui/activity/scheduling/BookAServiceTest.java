package com.app.schedulicity.ui.activity.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;
import com.app.schedulicity.ui.components.CustomButton;
import com.beldalio.cardscan.ui.CardScanActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import backend.Accounts;
import backend.Bookings;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a service and the steps every booking shares, from a business page's
 * Services tab as the app opens it, against the stand-in back end. A tall screen, so that the
 * lists lay out all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookAServiceTest {

    /** The start time that the last booking chose on the calendar, and that calendar. */
    private static String chosenTime;
    private static CalendarActivity calendarScreen;
    /** How many requests the back end had received when the test opened the business page. */
    private static int requestsBefore;

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** A signed-in login, with its profile kept as the app keeps it after signing in. */
    private static Accounts.Account signIn(String email, String address) {
        Accounts.Account account = AppHost.backend.accounts.add(email, "secret#1", "Bea", "Booker", "5125550199");
        if (address != null) {
            JsonObject contact = account.profile.getAsJsonObject("ContactInfo");
            contact.addProperty("Address1", address);
            contact.addProperty("City", "Austin");
            contact.addProperty("StateProvinceID", 43);
            contact.addProperty("StateProvinceAbbreviation", "TX");
            contact.addProperty("PostalCode", "78701");
        }
        AppHost.signIn(account);
        AppSession.Companion.setProfile(new Gson().toJson(AppHost.backend.accounts.profile(account)));
        return account;
    }

    /**
     * From the main screen to the business page as the app opens one (its key under "info"), to
     * the service's row on the Services tab, the provider (where there are several), the visit and
     * the first free time on the calendar; returns the screen after the calendar. Each further pair of
     * service and provider is added to the visit through its Add service row.
     */
    private static Activity bookUpToTime(String businessKey, String service, String provider, String... added) throws Exception {
        Activity main = AppHost.launch();
        SchedulingHelper.clearInstance();
        BusinessModel business = new BusinessModel();
        business.setBusinessKey(businessKey);
        requestsBefore = AppHost.backend.requests().size();
        main.startActivity(new Intent(main, SchedulingActivity.class).putExtra("info", business));
        Activity page = AppHost.follow(main);
        // The page loads in a chain of requests (business, services, classes, workshops, offers, photos).
        assertTrue(AppHost.settleUntil(() -> requests().contains("GET public/photos"), 15000));
        AppHost.settleRequests();
        assertTrue("The services tab: " + texts(page), AppHost.settleUntil(() -> page.findViewById(R.id.listBusinessDetail) != null
                && ((RecyclerView) page.findViewById(R.id.listBusinessDetail)).getChildCount() > 0, 5000));
        // The Services tab, as a user opens it (a tap on the tab shown does nothing).
        AppHost.tapTab(page.findViewById(R.id.htab_tabs), "Services");
        AppHost.tap(row(page.findViewById(R.id.listBusinessDetail), service).findViewById(R.id.serviceLayout));
        Activity screen = AppHost.next(page);
        if (screen instanceof ServiceProviderActivity) {
            AppHost.tap(row(screen.findViewById(R.id.listProvider), provider).findViewById(R.id.layoutItemProvider));
            screen = AppHost.next(screen);
        }
        assertEquals(ServiceVisitActivity.class, screen.getClass());
        assertTrue(texts(screen).contains(service));
        for (int i = 0; i < added.length; i += 2) {
            AppHost.tap(row(screen.findViewById(R.id.recycler_view), "Add service"));
            Activity add = AppHost.next(screen);
            AppHost.tap(row(add.findViewById(R.id.listAddServices), added[i]));
            Activity providers = AppHost.next(add);
            AppHost.tap(row(providers.findViewById(R.id.listProvider), added[i + 1]).findViewById(R.id.layoutItemProvider));
            returnResult(add, providers);
            returnResult(screen, add);
            assertTrue(texts(screen).contains(service));
            assertTrue(texts(screen).contains(added[i]));
        }
        AppHost.tap(screen.findViewById(R.id.button_next));
        CalendarActivity calendar = (CalendarActivity) AppHost.next(screen);
        assertTrue(AppHost.settleUntil(() -> calendar.recyclerView.getChildCount() > 0, 10000));
        AppHost.tap(calendar.recyclerView.getChildAt(0).findViewById(R.id.hourLayout));
        chosenTime = calendar.selectedTime;
        calendarScreen = calendar;
        return AppHost.next(calendar);
    }

    /** The requests that the back end received since the test opened the business page. */
    private static List<String> requests() {
        List<String> requests = AppHost.backend.requests();
        return requests.subList(requestsBefore, requests.size());
    }

    /** Books the haircut with the package of five up to the payment screen, as the package is paid now. */
    private static Activity paymentForThePackage() throws Exception {
        Activity extras = bookUpToTime("bellahair", "Women's Haircut", "Anna Lee");
        RecyclerView packages = extras.findViewById(R.id.packages_list);
        assertTrue(AppHost.settleUntil(() -> packages.getChildCount() > 0, 10000));
        AppHost.tap(row(packages, "Five Haircuts"));
        AppHost.settle(200);
        AppHost.tap(extras.findViewById(R.id.button_next));
        return AppHost.next(extras);
    }

    /** Hands what the child screen returned to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) throws Exception {
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(500);
    }

    /** Review and book, once its summary has loaded. */
    private static Activity review(Activity activity) throws Exception {
        assertEquals(ReviewAndBookActivity.class, activity.getClass());
        assertTrue(AppHost.settleUntil(() -> texts(activity).contains("Total"), 10000));
        return activity;
    }

    /** Books from Review and book and returns the confirmation screen. */
    private static Activity book(Activity review) throws Exception {
        AppHost.tap(review.findViewById(R.id.btn_book_visit));
        Activity confirmation = AppHost.next(review);
        assertTrue(confirmation instanceof PostSchedulingActivity || confirmation instanceof PostSchedulingSaveCardActivity);
        return confirmation;
    }

    private static List<String> texts(Activity activity) {
        return AppHost.screenTexts(activity);
    }

    /**
     * The row of the list that shows the given text, scrolled to as a user scrolls; where several
     * do, the last (on a business page, its own service after the offers at the top).
     */
    private static View row(RecyclerView list, String text) throws Exception {
        int found = -1;
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            if (holder != null) {
                collect(holder.itemView, texts);
            }
            if (texts.contains(text)) {
                found = i;
            }
            seen.addAll(texts);
        }
        if (found < 0) {
            throw new AssertionError("No row shows " + text + ": " + seen + " " + requests());
        }
        list.scrollToPosition(found);
        AppHost.settle(50);
        return list.findViewHolderForAdapterPosition(found).itemView;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the stand-in answers on a public path. */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(AppHost.backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The login's client record at the business, as a client who signed its waiver, with or without a card on file. */
    private static Bookings.Client returningClient(Accounts.Account account, boolean cardOnFile) {
        Bookings.Client client = AppHost.backend.bookings.client(account, AppHost.backend.catalog.business("bellahair"));
        client.newClient = false;
        client.serviceWaiver = true;
        if (cardOnFile) {
            AppHost.backend.bookings.setCard(client, "4242", "Visa");
        }
        return client;
    }

    @Test
    public void bookAServiceWithTheProviderChosen() throws Exception {
        // Signed out: the calendar asks to sign in first, and the booking goes on after it.
        Accounts.Account account = AppHost.backend.accounts.add("addservice@example.com", "secret#1", "Bea", "Booker", "5125550199");
        Activity validate = bookUpToTime("corefit", "Personal Training", "Dev Patel", "Mobility Session", "Carla Diaz");
        type(validate, R.id.editTextEmail, "addservice@example.com");
        AppHost.tap(validate.findViewById(R.id.button_next));
        Activity login = AppHost.next(validate);
        type(login, R.id.simplePassword, "secret#1");
        AppHost.tap(login.findViewById(R.id.buttonLogIn));
        assertTrue(AppHost.settleUntil(login::isFinishing, 10000));
        returnResult(validate, login);
        assertTrue(validate.isFinishing());
        returnResult(calendarScreen, validate);

        Activity review = review(AppHost.next(calendarScreen));
        assertTrue(texts(review).contains("Personal Training"));
        assertTrue(texts(review).contains("Dev Patel"));
        assertTrue(texts(review).contains("Mobility Session"));
        assertTrue(texts(review).contains("Carla Diaz"));
        assertTrue(texts(review).contains("$110.00"));
        book(review);

        // The booking holds both services, one after the other, each with its own provider.
        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        Bookings.Item item = booking.items.get(0);
        assertEquals("Personal Training", item.service.name);
        assertEquals("Dev Patel", item.provider.name);
        assertEquals(chosenTime, item.start.format(backend.Catalog.DATE_TIME));
        assertEquals(2, booking.items.size());
        assertEquals("Mobility Session", booking.items.get(1).service.name);
        assertEquals("Carla Diaz", booking.items.get(1).provider.name);
        assertEquals(item.end, booking.items.get(1).start);
        assertEquals(110.0, booking.price, 0.001);
        // The booked time is no longer offered.
        String day = chosenTime.substring(0, 10);
        String times = get("public/schedulabletimes?businessKey=corefit&startDate=" + day + "&endDate=" + day
                + "&serviceID=" + item.service.id + "&providerID=" + item.provider.id);
        assertFalse(times.contains(chosenTime));
    }

    @Test
    public void buyAPackageAndAPromotionWhileBooking() throws Exception {
        Accounts.Account account = signIn("package@example.com", "5 Oak St");
        Bookings.Client client = returningClient(account, true);

        Activity extras = bookUpToTime("bellahair", "Women's Haircut", "Anna Lee");
        assertEquals(ExtrasActivity.class, extras.getClass());
        RecyclerView packages = extras.findViewById(R.id.packages_list);
        assertTrue(AppHost.settleUntil(() -> packages.getChildCount() > 0, 10000));
        assertTrue(texts(extras).contains("$250.00 · 5 visits"));
        AppHost.tap(row(packages, "Five Haircuts"));
        AppHost.tap(((TabLayout) extras.findViewById(R.id.tab_layout)).getTabAt(1).view);
        AppHost.settle(500);
        RecyclerView promotions = extras.findViewById(R.id.promotions_list);
        AppHost.tap(row(promotions, "Argan Oil Serum"));
        AppHost.settle(200);
        AppHost.tap(extras.findViewById(R.id.button_next));

        // A package is paid now: the card on file pays it, and the address on the profile is the billing address.
        Activity payment = AppHost.next(extras);
        assertEquals(PaymentActivity.class, payment.getClass());
        assertTrue(AppHost.settleUntil(() -> payment.findViewById(R.id.existCardLayout).isShown(), 10000));
        AppHost.tap(payment.findViewById(R.id.button_submit));
        Activity address = AppHost.next(payment);
        assertTrue(AppHost.settleUntil(() -> texts(address).contains("5 Oak St"), 10000));
        AppHost.tap(address.findViewById(R.id.button_submit));

        Activity review = review(AppHost.next(address));
        assertTrue(texts(review).contains("Five Haircuts"));
        assertTrue(texts(review).contains("Argan Oil Serum"));
        assertTrue(texts(review).contains("$268.00"));
        book(review);

        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        assertEquals(268.0, booking.price, 0.001);
        assertEquals(250.0, booking.amountPaid, 0.001);
        assertEquals("Argan Oil Serum", booking.sent.getAsJsonArray("PromotedItems").get(0).getAsJsonObject().get("Name").getAsString());
        // The package bought pays for the haircut: one of its five units is used.
        Bookings.ClientPackage bought = client.packages.get(0);
        assertEquals("Five Haircuts", bought.pack.name);
        assertEquals(bought, booking.items.get(0).paidBy);
        assertEquals(4, bought.remaining());
    }

    @Test
    public void payWithACardAfterOneThatFailsTheCheck() throws Exception {
        Accounts.Account account = signIn("card@example.com", "7 Pine St");
        returningClient(account, false);

        Activity payment = paymentForThePackage();
        assertTrue(AppHost.settleUntil(() -> payment.findViewById(R.id.cardNumberEditText) != null, 10000));

        // A card number that fails the checksum: Continue sends nothing.
        type(payment, R.id.cardNumberEditText, "4111 1111 1111 1112");
        type(payment, R.id.cardCodeEditText, "123");
        type(payment, R.id.cardPostalCodeEditText, "78701");
        type(payment, R.id.cardExpirationEditText, "12/39");
        CustomButton submit = payment.findViewById(R.id.button_submit);
        assertFalse(submit.getEnable());
        AppHost.tap(submit);
        AppHost.settle(500);
        assertFalse(requests().contains("POST consumer/billing/cctoken"));
        assertTrue(shadowOf(payment).peekNextStartedActivity() == null);

        // The scanner's stand-in reads no card, so the form keeps what was typed.
        AppHost.tap(payment.findViewById(R.id.cameraButton));
        Activity scanner = AppHost.next(payment);
        assertEquals(CardScanActivity.class, scanner.getClass());
        returnResult(payment, scanner);
        assertEquals("4111 1111 1111 1112", ((EditText) payment.findViewById(R.id.cardNumberEditText)).getText().toString());

        type(payment, R.id.cardNumberEditText, "4111 1111 1111 1111");
        assertTrue(submit.getEnable());
        AppHost.tap(submit);
        Activity address = AppHost.next(payment);
        assertTrue(requests().contains("POST consumer/billing/cctoken"));
        assertTrue(AppHost.settleUntil(() -> texts(address).contains("7 Pine St"), 10000));
        AppHost.tap(address.findViewById(R.id.button_submit));

        Activity review = review(AppHost.next(address));
        assertTrue(texts(review).contains(review.getString(R.string.card_ending_in, "1111")));
        book(review);

        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        assertEquals("1111", booking.card.lastFour);
        assertEquals("78701", booking.card.postalCode);
        assertEquals(250.0, booking.amountPaid, 0.001);
    }

    @Test
    public void giveTheBillingAddress() throws Exception {
        Accounts.Account account = signIn("address@example.com", null);
        returningClient(account, true);

        Activity payment = paymentForThePackage();
        assertTrue(AppHost.settleUntil(() -> payment.findViewById(R.id.existCardLayout).isShown(), 10000));
        AppHost.tap(payment.findViewById(R.id.button_submit));

        Activity address = AppHost.next(payment);
        AppHost.settle(500);
        type(address, R.id.address_line, "12 Elm St");
        type(address, R.id.city_going, "Austin");
        type(address, R.id.postal_code, "78702");
        AppHost.tap(address.findViewById(R.id.code_area));
        Activity states = AppHost.next(address);
        assertEquals(StateProvinceActivity.class, states.getClass());
        RecyclerView list = states.findViewById(R.id.list_states);
        assertTrue(AppHost.settleUntil(() -> list.getChildCount() > 0, 10000));
        AppHost.tap(row(list, "Texas"));
        returnResult(address, states);
        assertEquals("TX", ((EditText) address.findViewById(R.id.code_area)).getText().toString());
        AppHost.tap(address.findViewById(R.id.button_submit));

        Activity review = review(AppHost.next(address));
        assertTrue(texts(review).contains("12 Elm St, Austin, TX, 78702"));
        book(review);

        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        assertEquals("12 Elm St", booking.address.get("Address1").getAsString());
        assertEquals("TX", booking.address.get("StateProvinceAbbreviation").getAsString());
        // The address given is saved on the profile too.
        assertTrue(AppHost.settleUntil(() -> requests().contains("POST user/profile"), 10000));
        JsonObject contact = AppHost.backend.accounts.profile(account).getAsJsonObject("ContactInfo");
        assertEquals("12 Elm St", contact.get("Address1").getAsString());
        assertEquals("78702", contact.get("PostalCode").getAsString());
    }

    @Test
    public void acknowledgeTheWaiverBeforeBooking() throws Exception {
        Accounts.Account account = signIn("waiver@example.com", null);

        Activity extras = bookUpToTime("bellahair", "Men's Haircut", "Anna Lee");
        assertEquals(ExtrasActivity.class, extras.getClass());
        AppHost.tap(extras.findViewById(R.id.button_next));

        Activity waiver = AppHost.next(extras);
        assertEquals(OnlineWaiverActivity.class, waiver.getClass());
        String text = AppHost.backend.catalog.business("bellahair").waivers.get("service");
        assertTrue(AppHost.settleUntil(() -> texts(waiver).contains(text), 10000));
        AppHost.tap(waiver.findViewById(R.id.acknowledgeButton));

        Activity review = review(AppHost.next(waiver));
        assertTrue(requests().contains("POST consumer/profile/bellahair/waiver/service/acknowledge"));
        book(review);

        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        assertTrue(booking.sent.getAsJsonObject("ClientProfile").get("ServiceWaiverIsUpToDate").getAsBoolean());
        assertTrue(booking.client.serviceWaiver);
    }

    @Test
    public void reviewAddAMessageAndBook() throws Exception {
        Accounts.Account account = signIn("message@example.com", null);

        Activity review = review(bookUpToTime("urbancuts-downtown", "Classic Cut", null));
        assertTrue(texts(review).contains("Classic Cut"));
        assertTrue(texts(review).contains("Eli Brooks"));
        assertTrue(texts(review).contains("$35.00"));

        AppHost.tap(review.findViewById(R.id.alr_message).findViewById(R.id.container));
        Activity message = AppHost.next(review);
        assertEquals(WaitListMessageActivity.class, message.getClass());
        type(message, R.id.edit_text_message, "Short on top, please.");
        AppHost.tap(message.findViewById(R.id.button_apply));
        assertTrue(AppHost.settleUntil(message::isFinishing, 5000));
        returnResult(review, message);
        assertTrue(texts(review).contains("Short on top, please."));

        Activity confirmation = book(review);
        Bookings.Booking booking = AppHost.backend.bookings.bookings(account).get(0);
        assertEquals("Short on top, please.", booking.message);
        assertEquals("Eli Brooks", booking.items.get(0).provider.name);
        assertEquals(chosenTime, booking.items.get(0).start.format(backend.Catalog.DATE_TIME));

        // Its next button opens the appointments tab of the main screen.
        AppHost.tap(confirmation.findViewById(R.id.exploreButton));
        Activity main = AppHost.next(confirmation);
        assertEquals(MainActivity.class, main.getClass());
    }
}
