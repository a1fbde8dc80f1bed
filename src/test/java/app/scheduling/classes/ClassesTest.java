package app.scheduling.classes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;
import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity;
import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import app.norm.support.SchedulingHelper;
import backend.Accounts;
import backend.Bookings;
import backend.Catalog;
import host.AppHost;
import kotlin.jvm.functions.Function0;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Classes, group bookings and workshops, each started from a
 * business page's Classes or Workshops tab, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ClassesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /**
     * Signs a new login in, starts the app (with no booking state left in memory by an earlier test,
     * as in a new process) and opens the business page as a search result does (the business as "info").
     */
    private static SchedulingActivity openBusinessPage(Accounts.Account account, String key) throws Exception {
        SchedulingHelper.clearInstance();
        AppHost.signIn(account);
        AppHost.launch();
        BusinessModel business = new Gson().fromJson(new Gson().toJson(
                AppHost.backend.catalog.summary(AppHost.backend.catalog.business(key))), BusinessModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchedulingActivity.class).putExtra("info", business);
        SchedulingActivity page = Robolectric.buildActivity(SchedulingActivity.class, intent).setup().get();
        assertTrue(AppHost.settleUntil(() -> page.classesFragment != null && page.workshopsFragment != null, 10000));
        AppHost.settle(1000);
        return page;
    }

    /** Clicks the tab with this title and returns the row at the index of its list, once shown. */
    private static View tabRow(SchedulingActivity page, String title, RecyclerView list, int index) throws Exception {
        AppHost.tapTab(page.findViewById(R.id.htab_tabs), title);
        list.scrollToPosition(index);
        assertTrue(AppHost.settleUntil(() -> list.getLayoutManager().findViewByPosition(index) != null, 5000));
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static RecyclerView classes(SchedulingActivity page) {
        return page.classesFragment.recyclerView;
    }

    /** The screen that the activity started, once it has started one. */
    private static Activity next(Activity activity) throws Exception {
        assertTrue("nothing started from " + activity.getClass().getSimpleName() + ": " + AppHost.screenTexts(activity),
                AppHost.settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        AppHost.settle(500);
        return started;
    }

    private static void assertShows(Activity activity, String text) throws Exception {
        assertTrue(text + " not in " + AppHost.screenTexts(activity),
                AppHost.settleUntil(() -> AppHost.screenTexts(activity).contains(text), 5000));
    }

    /** Reads the business's waiver, acknowledges it and returns the review screen that follows. */
    private static Activity acknowledgeWaiver(Activity waiver, String text) throws Exception {
        assertEquals(OnlineWaiverActivity.class, waiver.getClass());
        assertShows(waiver, text);
        AppHost.tap(waiver.findViewById(R.id.acknowledgeButton));
        Activity review = next(waiver);
        assertEquals(ReviewAndBookActivity.class, review.getClass());
        return review;
    }

    /** Books from the review screen, which shows the total, and checks the confirmation that follows. */
    private static void book(Activity review, String total) throws Exception {
        assertShows(review, "Review and book");
        assertShows(review, total);
        AppHost.tap(review.findViewById(R.id.btn_book_visit));
        Activity done = next(review);
        assertEquals(PostSchedulingSaveCardActivity.class, done.getClass());
        assertShows(done, "Your booking with Core Fitness Studio has been confirmed.");
    }

    /** The session that a row of the Classes tab shows, as the back end holds it. */
    private static Catalog.ClassSession session(SchedulingActivity page, int index) {
        ClassSessionModel shown = page.classesFragment.sessionAdapter.sessions.get(index);
        return AppHost.backend.catalog.classSession(shown.getId());
    }

    @Test
    public void bookAClass() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("cal@example.com", "secret#1", "Cal", "Classer", "5125550177");
        SchedulingActivity page = openBusinessPage(account, "corefit");
        View row = tabRow(page, "Classes", classes(page), 0);
        Catalog.ClassSession session = session(page, 0);
        int taken = session.slotsTaken.get();

        AppHost.tap(row.findViewById(R.id.imageViewInfo));
        Activity detail = next(page);
        assertEquals(SchedulableDetailActivity.class, detail.getClass());
        assertShows(detail, "Yoga Flow\n\n1500 S Lamar Blvd");
        assertShows(detail, "A steady vinyasa class for every level.");
        assertFalse(AppHost.screenTexts(detail).toString(), AppHost.screenTexts(detail).contains(detail.getString(R.string.class_call_only)));
        detail.onBackPressed();

        AppHost.tap(row.findViewById(R.id.selectorView));
        AppHost.settle(300);
        AlertDialog who = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.select_class_yourself), who.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        AppHost.tap(who.getButton(AlertDialog.BUTTON_NEGATIVE));
        Activity review = acknowledgeWaiver(next(page), "I take part at my own risk and will tell the instructor of any injury.");
        book(review, "$18.00");

        assertEquals(taken + 1, session.slotsTaken.get());
        List<Bookings.Booking> booked = AppHost.backend.bookings.bookings(account);
        assertEquals(1, booked.size());
        assertEquals("CRS", booked.get(0).type);
        assertEquals(session, booked.get(0).items.get(0).classSession);
        assertTrue(AppHost.backend.bookings.find(account, session.course.business).classWaiver);
        // The class's waiver alone is signed: the workshops' is still to be read.
        assertFalse(AppHost.backend.bookings.find(account, session.course.business).workshopWaiver);
    }

    @Test
    public void joinAFullClassWaitList() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("wanda@example.com", "secret#1", "Wanda", "Waiter", "5125550176");
        Catalog.ClassSession full = AppHost.backend.catalog.business("corefit").classSessions.stream()
                .filter(s -> s.course.name.equals("HIIT")).findFirst().get();
        full.slotsTaken.set(full.slots);
        int waiting = full.waitlistSlotsTaken.get();
        SchedulingActivity page = openBusinessPage(account, "corefit");
        View row = tabRow(page, "Classes", classes(page), 1);
        assertEquals(full, session(page, 1));
        assertEquals("Join wait list", ((TextView) row.findViewById(R.id.sessionJoinWaitlist)).getText().toString());

        AppHost.tap(row.findViewById(R.id.selectorView));
        Activity review = acknowledgeWaiver(next(page), "I take part at my own risk and will tell the instructor of any injury.");
        assertShows(review, "Review and join wait list");
        AppHost.tap(review.findViewById(R.id.btn_book_visit));
        Activity done = next(review);

        assertEquals(PostWaitListActivity.class, done.getClass());
        assertEquals(waiting + 1, full.waitlistSlotsTaken.get());
        assertEquals(full.slots, full.slotsTaken.get());
        assertEquals(1, AppHost.backend.classes.waitList(account).size());
        assertEquals(full, AppHost.backend.classes.waitList(account).get(0).session);
        assertTrue(AppHost.backend.bookings.bookings(account).isEmpty());
    }

    @Test
    public void aFullClassIsOfferedOnlyWhileItsWaitListHasRoom() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("fay@example.com", "secret#1", "Fay", "Full", "5125550174");
        Catalog.ClassSession closed = AppHost.backend.catalog.business("corefit").classSessions.stream()
                .filter(s -> s.course.name.equals("HIIT")).skip(1).findFirst().get();
        closed.slotsTaken.set(closed.slots);
        closed.waitlistSlotsTaken.set(closed.waitlistSlots);
        SchedulingActivity page = openBusinessPage(account, "corefit");
        View row = tabRow(page, "Classes", classes(page), 3);
        assertEquals(closed, session(page, 3));

        assertEquals("Full", ((TextView) row.findViewById(R.id.sessionFull)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.sessionJoinWaitlist).getVisibility());
        assertFalse(row.findViewById(R.id.selectorView).isEnabled());
        AppHost.tap(row.findViewById(R.id.selectorView));
        AppHost.settle(1500);
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The group screen is drawn with Compose. Compose's test rule (ui-test-junit4) is not served at
     * the Compose version here (1.0.0), so its stepper is clicked through its semantics' OnClick
     * action, which runs the same handler as a tap; the guests' fields and the Next button are
     * Android views inside it, and are used as such.
     */
    private static void clickComposeButton(Activity activity, int index) throws Exception {
        List<SemanticsNode> clickable = new ArrayList<>();
        collectClickable(activity.getWindow().getDecorView(), clickable);
        ((Function0<?>) clickable.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        AppHost.settle(500);
    }

    private static void collectClickable(View view, List<SemanticsNode> clickable) {
        if (view instanceof ViewRootForTest) {
            collectClickable(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), clickable);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), clickable);
            }
        }
    }

    private static void collectClickable(SemanticsNode node, List<SemanticsNode> clickable) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            clickable.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            collectClickable(child, clickable);
        }
    }

    /** The views of the given type inside a view (itself included) that pass the check, in layout order. */
    private static <T extends View> List<T> views(View view, Class<T> type, Predicate<View> wanted, List<T> found) {
        if (type.isInstance(view) && wanted.test(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, wanted, found);
            }
        }
        return found;
    }

    /** The guest stepper's minus and plus icons: Android views that the Compose screen holds directly. */
    private static List<ImageView> stepperIcons(View view) {
        return views(view, ImageView.class,
                icon -> icon.getParent().getParent().getClass().getSimpleName().equals("AndroidViewsHandler"), new ArrayList<>());
    }

    /** The text fields that the screen shows, in layout order (each guest's name, last name, e-mail and phone). */
    private static List<EditText> fields(View view) {
        return views(view, EditText.class, View::isShown, new ArrayList<>());
    }

    private static void enterGuest(RenteNiaActivity group, int guest, String... values) throws Exception {
        List<EditText> fields = fields(group.getWindow().getDecorView());
        for (int i = 0; i < values.length; i++) {
            fields.get(guest * 4 + i).setText(values[i]);
            AppHost.settle(100);
        }
    }

    private static void pressNext(RenteNiaActivity group) throws Exception {
        AppHost.settle(300);
        for (View button : group.getWindow().getDecorView().getTouchables()) {
            if ("Next button".contentEquals(String.valueOf(button.getContentDescription()))) {
                AppHost.tap(button);
            }
        }
        AppHost.settle(500);
    }

    /** Opens the group screen for the first class session of the Classes tab. */
    private static RenteNiaActivity bookForAGroup(SchedulingActivity page) throws Exception {
        AppHost.tap(tabRow(page, "Classes", classes(page), 0).findViewById(R.id.selectorView));
        AppHost.settle(300);
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Activity group = next(page);
        assertEquals(RenteNiaActivity.class, group.getClass());
        return (RenteNiaActivity) group;
    }

    @Test
    public void bookAClassForAGroup() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("gil@example.com", "secret#1", "Gil", "Grouper", "5125550178");
        SchedulingActivity page = openBusinessPage(account, "corefit");
        RenteNiaActivity group = bookForAGroup(page);
        Catalog.ClassSession session = session(page, 0);
        int taken = session.slotsTaken.get();
        assertShows(group, "(512) 555-0178 | gil@example.com");

        List<ImageView> stepper = stepperIcons(group.getWindow().getDecorView());
        assertEquals(2, stepper.size());
        for (ImageView icon : stepper) {
            assertTrue(icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
        }
        clickComposeButton(group, 1);
        enterGuest(group, 0, "Gina", "Guest", "gina@example.com", "5125550190");
        // A guest's first name is required: without it the screen stays.
        enterGuest(group, 1, "", "Guest", "hal@example.com", "5125550191");
        pressNext(group);
        assertNull(shadowOf(group).peekNextStartedActivity());
        enterGuest(group, 1, "Hal");
        pressNext(group);
        Activity review = acknowledgeWaiver(next(group), "I take part at my own risk and will tell the instructor of any injury.");
        assertShows(review, "Review and book");
        assertShows(review, "3 guests");
        assertShows(review, "$54.00");

        AppHost.tap(review.findViewById(R.id.tv_edit_group));
        Activity edit = next(review);
        assertEquals(RenteNiaActivity.class, edit.getClass());
        List<EditText> fields = fields(edit.getWindow().getDecorView());
        assertEquals(8, fields.size());
        assertEquals("hal@example.com", fields.get(6).getText().toString());
        pressNext((RenteNiaActivity) edit);
        review = next(edit);
        assertEquals(ReviewAndBookActivity.class, review.getClass());
        assertShows(review, "3 guests");
        book(review, "$54.00");

        assertEquals(taken + 3, session.slotsTaken.get());
        List<Bookings.Booking> booked = AppHost.backend.bookings.bookings(account);
        assertEquals(1, booked.size());
        JsonArray guests = booked.get(0).sent.getAsJsonArray("GuestClientProfiles");
        assertEquals(2, guests.size());
        assertEquals("gina@example.com", guests.get(0).getAsJsonObject().getAsJsonObject("ContactInfo").get("Email").getAsString());
        assertEquals(54.0, booked.get(0).price, 0.001);
        List<?> guestAppointments = (List<?>) AppHost.backend.bookings.upcoming(booked.get(0)).get("GuestAppointments");
        assertEquals("Hal", ((Map<?, ?>) guestAppointments.get(1)).get("FirstName"));
    }

    @Test
    public void aGuestWithAnEmailAlreadyInTheGroupIsRefused() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("dee@example.com", "secret#1", "Dee", "Duplicate", "5125550175");
        SchedulingActivity page = openBusinessPage(account, "corefit");
        RenteNiaActivity group = bookForAGroup(page);
        assertShows(group, "(512) 555-0175 | dee@example.com");
        int summaries = (int) AppHost.backend.requests().stream().filter("POST consumer/booking/summary"::equals).count();

        enterGuest(group, 0, "Dan", "Duplicate", "Dee@Example.com", "5125550192");
        pressNext(group);
        assertEquals("duplicated email", group.getViewModel().getErrorMessage().getValue());
        assertNull(shadowOf(group).peekNextStartedActivity());
        assertEquals(summaries, AppHost.backend.requests().stream().filter("POST consumer/booking/summary"::equals).count());

        enterGuest(group, 0, "Dan", "Duplicate", "dan@example.com");
        pressNext(group);
        assertEquals(OnlineWaiverActivity.class, next(group).getClass());
        assertEquals(summaries + 1, AppHost.backend.requests().stream().filter("POST consumer/booking/summary"::equals).count());
        assertFalse(group.isFinishing());
    }

    @Test
    public void bookAWorkshop() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("wes@example.com", "secret#1", "Wes", "Worker", "5125550179");
        SchedulingActivity page = openBusinessPage(account, "corefit");
        Catalog.Workshop pilates = AppHost.backend.catalog.business("corefit").workshops.get(0);
        int taken = pilates.sessions.get(0).taken.get();
        AppHost.tap(tabRow(page, "Workshops", page.workshopsFragment.workshopsRecyclerView, 0).findViewById(R.id.workshopLayout));
        Activity sessions = next(page);

        assertEquals(WorkshopSessionActivity.class, sessions.getClass());
        assertShows(sessions, "$90 for all sessions");
        assertShows(sessions, "Day two with Carla Diaz");
        AppHost.tap(sessions.findViewById(R.id.nextButton));
        Activity review = acknowledgeWaiver(next(sessions), "I take part at my own risk; workshop fees are not refunded after the first session.");
        book(review, "$90.00");

        List<Bookings.Booking> booked = AppHost.backend.bookings.bookings(account);
        assertEquals(1, booked.size());
        assertEquals("CRW", booked.get(0).type);
        assertEquals(2, booked.get(0).items.size());
        assertEquals(90.0, booked.get(0).price, 0.001);
        for (Catalog.WorkshopSession session : pilates.sessions) {
            assertEquals(taken + 1, session.taken.get());
        }
    }
}
