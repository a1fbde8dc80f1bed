package app.upcoming;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;

import app.favorites.FavoritesRebookContainerFragment;
import backend.Accounts;
import backend.Bookings;
import host.AppHost;
import loading.LoadingDialogManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appointments: view, cancel, reschedule and rebook, from the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AppointmentsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** A login with a past and an upcoming visit of each type. */
    private static Accounts.Account seeded(String email) {
        Accounts.Account account = AppHost.backend.accounts.add(email, "secret#pass1", "Pat", "Client", "5550123");
        AppHost.backend.appointments.seed(account);
        return account;
    }

    /** The login signed in, from the launcher to the main screen's tab at the given position. */
    private static MainActivity openTab(Accounts.Account account, int position) throws Exception {
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.tap(main.bottomNavigation.getViewAtPosition(position));
        return main;
    }

    /** The upcoming list, once it shows the given number of visits. */
    private static RecyclerView upcomingList(Activity main, int rows) throws Exception {
        assertTrue(AppHost.settleUntil(() -> {
            RecyclerView list = main.getWindow().getDecorView().findViewWithTag("upcoming");
            return list != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
        }, 10000));
        return main.getWindow().getDecorView().findViewWithTag("upcoming");
    }

    /** Opens the visit of the list's row that shows the text. */
    private static Activity openVisit(MainActivity main, RecyclerView list, String text) throws Exception {
        AppHost.tap(row(list, text).findViewById(R.id.container));
        Activity detail = AppHost.follow(main);
        assertEquals(UpcomingAppointmentActivity.class, detail.getClass());
        return detail;
    }

    /** "Cancel or reschedule", then the dialog's button (positive: reschedule, neutral: keep it, negative: cancel). */
    private static void cancelOrReschedule(Activity detail, int button) throws Exception {
        AppHost.tap(detail.findViewById(R.id.btn_cancel_reschedule));
        AppHost.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        AppHost.settle(500);
    }

    /** The login's last visit of the service, class or workshop of this name. */
    private static Bookings.Booking last(Accounts.Account account, String name) {
        return AppHost.backend.bookings.bookings(account).stream().filter(booking -> booking.items.get(0).name().equals(name))
                .reduce((first, second) -> second).get();
    }

    @After
    public void leaveNoLoadingDialog() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Test
    public void viewUpcomingAppointmentAddItToCalendarAndMap() throws Exception {
        MainActivity main = openTab(seeded("view@example.com"), MainActivity.POSITION_APPOINTMENTS);
        RecyclerView list = upcomingList(main, 4);
        List<String> rows = AppHost.screenTexts(main);
        assertTrue(rows.toString(), rows.containsAll(List.of("Yoga Flow | Core Fitness Studio", "2 guests",
                "Women's Haircut | Bella Hair Studio", "10:00am - 10:45am", "Eating for Training: Basics | Core Fitness Studio")));

        Activity detail = openVisit(main, list, "Women's Haircut | Bella Hair Studio");
        List<String> texts = AppHost.screenTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("Bella Hair Studio", "10:00am - 10:45am US/Central (45 min)",
                "Women's Haircut  with  Anna Lee", "210 Congress Ave, Austin, TX 78701")));
        assertFalse(texts.contains("Guests"));

        AppHost.tap(detail.findViewById(R.id.btn_add_to_calendar));
        // The system asks for the calendar permissions; the user allows them.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        shadowOf(detail.getApplication()).grantPermissions(asked);
        detail.onRequestPermissionsResult(shadowOf(detail).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        Intent insert = shadowOf(detail).getNextStartedActivity();
        while (!Intent.ACTION_INSERT.equals(insert.getAction())) {
            insert = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals("Appointment at Bella Hair Studio", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(45 * 60 * 1000, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        AppHost.tap(detail.findViewById(R.id.cl_appointment_location_container));
        Activity map = AppHost.follow(detail);
        assertEquals(AppointmentDetailMapActivity.class, map.getClass());
        assertTrue(AppHost.screenTexts(map).contains("Map"));
    }

    @Test
    public void upcomingListLoadsThePagesAfterTheFirstTenAppointments() throws Exception {
        Accounts.Account account = seeded("pages@example.com");
        AppHost.backend.appointments.seed(account);
        AppHost.backend.appointments.seed(account);
        MainActivity main = openTab(account, MainActivity.POSITION_APPOINTMENTS);
        // The first page holds ten appointments; the next one comes when the list is scrolled to its end.
        upcomingList(main, 10).scrollBy(0, 100000);
        upcomingList(main, 12);
    }

    @Test
    public void cancelAfterKeepingOnceAndDropAGuest() throws Exception {
        Accounts.Account account = seeded("cancel@example.com");
        MainActivity main = openTab(account, MainActivity.POSITION_APPOINTMENTS);
        Activity detail = openVisit(main, upcomingList(main, 4), "Women's Haircut | Bella Hair Studio");

        int cancels = Collections.frequency(AppHost.backend.requests(), "POST consumer/reservation/cancel");
        cancelOrReschedule(detail, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(cancels, Collections.frequency(AppHost.backend.requests(), "POST consumer/reservation/cancel"));
        assertTrue(AppHost.backend.bookings.bookings(account).stream().noneMatch(booking -> booking.cancelled));

        cancelOrReschedule(detail, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppHost.settleUntil(detail::isFinishing, 5000));
        assertEquals(List.of(true), cancelled(account, "Women's Haircut"));
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        RecyclerView list = upcomingList(main, 3);
        assertFalse(AppHost.screenTexts(main).contains("Women's Haircut | Bella Hair Studio"));

        // The group booking: the user and a guest; the guest is dropped.
        Activity group = openVisit(main, list, "Yoga Flow | Core Fitness Studio");
        RecyclerView guests = group.findViewById(R.id.rv_group_booking);
        assertEquals(List.of("Pat Client", "Gail Guest"), List.of(((TextView) guests.getChildAt(0).findViewById(R.id.tv_label)).getText().toString(),
                ((TextView) guests.getChildAt(1).findViewById(R.id.tv_label)).getText().toString()));
        AppHost.tap(guests.getChildAt(1).findViewById(R.id.fa_action_icon));
        AppHost.settle(200);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) group).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DialogFragment).findFirst().get();
        Bookings.Booking yoga = last(account, "Yoga Flow");
        int taken = yoga.items.get(0).classSession.slotsTaken.get();
        AppHost.tap(confirm.requireDialog().findViewById(R.id.tv_yes_cancel_it));
        assertTrue(AppHost.settleUntil(() -> !yoga.droppedGuests.isEmpty(), 5000));
        AppHost.settle(2500);
        assertFalse(yoga.cancelled || yoga.items.get(0).cancelled || group.isFinishing());
        assertEquals(taken - 1, yoga.items.get(0).classSession.slotsTaken.get());
        assertTrue(AppHost.screenTexts(group).contains("1 guest"));
    }

    /** The list's row that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** "Reschedule" on the visit of the list's row: its screen, once closed (the next one is started from it). */
    private static Activity reschedule(MainActivity main, int rows, String text) throws Exception {
        Activity detail = openVisit(main, upcomingList(main, rows), text);
        cancelOrReschedule(detail, DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppHost.settleUntil(detail::isFinishing, 10000));
        return detail;
    }

    /** The screen that the activity starts, once it has started one. */
    private static Activity started(Activity activity) throws Exception {
        assertTrue(AppHost.settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 8000));
        return AppHost.follow(activity);
    }

    /** Goes on past the extras, acknowledges the business's waiver where it asks for it, and books from the review screen: the confirmation. */
    private static Activity book(Activity screen) throws Exception {
        if (screen instanceof ExtrasActivity) {
            AppHost.tap(screen.findViewById(R.id.button_next));
            screen = started(screen);
        }
        if (screen instanceof OnlineWaiverActivity) {
            AppHost.tap(screen.findViewById(R.id.acknowledgeButton));
            screen = started(screen);
        }
        Activity review = screen;
        assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(review).contains("Review and book"), 5000));
        AppHost.tap(review.findViewById(R.id.btn_book_visit));
        return started(review);
    }

    /** Back on the main screen from the screens started on it: it resumes. */
    private static void resume(MainActivity main) {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
    }

    /** Books the first time that the calendar offers for the service: the time booked. */
    private static LocalDateTime bookTime(Activity calendar) throws Exception {
        assertEquals(CalendarActivity.class, calendar.getClass());
        RecyclerView times = calendar.findViewById(R.id.recyclerView);
        assertTrue(AppHost.settleUntil(() -> times.getChildCount() > 0, 10000));
        AppHost.tap(times.getChildAt(0).findViewById(R.id.hourLayout));
        String time = ((CalendarActivity) calendar).selectedTime;
        assertTrue(AppHost.screenTexts(book(started(calendar))).contains("Your booking with Bella Hair Studio has been confirmed."));
        return LocalDateTime.parse(time.substring(0, 19));
    }

    /** Books the first session that the class's rebook screen offers, for the user alone. */
    private static void bookClass(Activity classes) throws Exception {
        assertEquals(ClassRebookActivity.class, classes.getClass());
        AppHost.tap(((ClassRebookActivity) classes).dateController.recyclerView.getChildAt(0).findViewById(R.id.selectorView));
        AppHost.settle(300);
        AppHost.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(AppHost.screenTexts(book(started(classes))).contains("Your booking with Core Fitness Studio has been confirmed."));
    }

    /** Books the workshop's session of this name from the workshop's rebook screen. */
    private static void bookWorkshop(Activity workshops, String session) throws Exception {
        assertEquals(WorkshopRebookActivity.class, workshops.getClass());
        AppHost.tap(((WorkshopRebookActivity) workshops).presenter.workshopsRecyclerView.getChildAt(0).findViewById(R.id.workshopLayout));
        Activity sessions = started(workshops);
        AppHost.tap(row(sessions.findViewById(R.id.listSessionWork), session).findViewById(R.id.moore_service));
        AppHost.tap(sessions.findViewById(R.id.nextButton));
        assertTrue(AppHost.screenTexts(book(started(sessions))).contains("Your booking with Core Fitness Studio has been confirmed."));
    }

    /** The login's upcoming visits of this name, in the order made: whether each is cancelled. */
    private static List<Boolean> cancelled(Accounts.Account account, String name) {
        List<Boolean> cancelled = new ArrayList<>();
        AppHost.backend.bookings.bookings(account).stream().filter(booking -> booking.items.get(0).name().equals(name)
                && booking.start().isAfter(LocalDateTime.now())).forEach(booking -> cancelled.add(booking.cancelled));
        return cancelled;
    }

    @Test
    public void rescheduleServiceClassAndWorkshop() throws Exception {
        Accounts.Account account = seeded("reschedule@example.com");
        MainActivity main = openTab(account, MainActivity.POSITION_APPOINTMENTS);

        Activity detail = reschedule(main, 4, "Women's Haircut | Bella Hair Studio");
        LocalDateTime time = bookTime(AppHost.follow(detail));
        assertEquals(List.of(true, false), cancelled(account, "Women's Haircut"));
        assertEquals(time, last(account, "Women's Haircut").start());
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        resume(main);

        detail = reschedule(main, 4, "HIIT | Core Fitness Studio");
        bookClass(AppHost.follow(detail));
        assertEquals(List.of(true, false), cancelled(account, "HIIT"));
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        resume(main);

        detail = reschedule(main, 4, "Eating for Training: Basics | Core Fitness Studio");
        bookWorkshop(AppHost.follow(detail), "Basics with Dev Patel");
        assertEquals(List.of(true, false), cancelled(account, "Eating for Training: Basics"));
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        resume(main);
        upcomingList(main, 4);
    }

    @Test
    public void rebookPastVisits() throws Exception {
        Accounts.Account account = seeded("rebook@example.com");
        MainActivity main = openTab(account, MainActivity.POSITION_FAVORITES_AND_REBOOK);
        FavoritesRebookContainerFragment tabs =
                (FavoritesRebookContainerFragment) main.pagerAdapter.mFragmentsList.get(MainActivity.POSITION_FAVORITES_AND_REBOOK);
        AppHost.tap(((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view);
        assertTrue(AppHost.settleUntil(() -> tabs.tabAdapter.getFragments().get(1).getView() != null, 5000));
        RecyclerView list = tabs.tabAdapter.getFragments().get(1).requireView().findViewById(R.id.recycler_view);
        assertTrue(AppHost.settleUntil(() -> list.getChildCount() == 3, 5000));

        AppHost.tap(row(list, "Women's Haircut"));
        LocalDateTime time = bookTime(started(main));
        assertEquals(List.of(false, false), cancelled(account, "Women's Haircut"));
        assertEquals(time, last(account, "Women's Haircut").start());
        resume(main);

        AppHost.tap(row(list, "Yoga Flow"));
        bookClass(started(main));
        assertEquals(List.of(false, false), cancelled(account, "Yoga Flow"));
        resume(main);

        AppHost.tap(row(list, "Eating for Training"));
        bookWorkshop(started(main), "Meal planning with Dev Patel");
        assertEquals(List.of(false), cancelled(account, "Eating for Training: Meal planning"));
    }
}
