package app.ui.waitlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.norm.support.SchedulingHelper;
import backend.Accounts;
import backend.Catalog;
import backend.Classes;
import backend.WaitLists;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wait lists: request a service wait-list spot, see and cancel requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp")
public class WaitListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** The main screen's Appointments tab, on its wait-list tab, once the list shows the given number of rows (and no row that leaves it). */
    private static RecyclerView waitList(MainActivity main, int rows) throws Exception {
        // The list is fetched again for the screen's result and for its return: its rows are tapped once the last answer shows.
        AppHost.settleRequests();
        assertTrue(AppHost.settleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.rv_wait_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() == rows);
        }, 10000));
        return main.findViewById(R.id.rv_wait_list);
    }

    /** Confirms the cancel dialog of the detail screen and hands its result back to the main screen. */
    private static void cancelFrom(Activity detail, MainActivity main) throws Exception {
        AppHost.tap(detail.findViewById(R.id.btn_cancel_request));
        AppHost.settle(200);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("javaClass");
        AppHost.tap(dialog.requireView().findViewById(R.id.tv_yes_cancel_it));
        assertTrue(AppHost.settleUntil(detail::isFinishing, 5000));
        shadowOf(main).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void seeAndCancelAServiceRequestAndAClassPlace() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("wait.cancel@example.com", "secret#pass1", "Wes", "Waiting", "5125550140");
        Catalog.Business bella = AppHost.backend.catalog.business("bellahair");
        Catalog.Service cut = bella.services.get(0);
        String today = LocalDate.now() + "T";
        WaitLists.Entry request = AppHost.backend.waitLists.request(account, JsonParser.parseString("{BusinessKey:'bellahair',"
                + "ServiceWaitlistModel:{ServicesProviders:[{ServiceID:" + cut.id + ",ProviderID:" + cut.providers.get(0).id + "}],"
                + "DaysOfWeek:{Monday:true,Friday:true},ClientTimeAvailability:[{StartTime:'" + today + "08:00:00',EndTime:'"
                + today + "11:00:00'}],DateStarts:'" + today + "00:00:00',DateExpires:'" + LocalDate.now().plusDays(7) + "T00:00:00'}}")
                .getAsJsonObject());
        Catalog.ClassSession hiit = AppHost.backend.catalog.business("corefit").classSessions.get(1);
        Classes.WaitListEntry place = AppHost.backend.classes.join(account, JsonParser.parseString("{BusinessProfile:{BusinessKey:'corefit'},"
                + "BookingItems:[{ServiceOrCourse:{ID:" + hiit.course.id + "},StartDateTime:'" + hiit.start.format(Catalog.DATE_TIME) + "'}]}")
                .getAsJsonObject());
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.tap(main.bottomNavigation.getViewAtPosition(MainActivity.POSITION_APPOINTMENTS));
        AppHost.settle(500);
        AppHost.tap(((TabLayout) main.findViewById(R.id.tl_appointments)).getTabAt(1).view);

        RecyclerView list = waitList(main, 2);
        assertTrue(AppHost.screenTexts(main).contains("Bella Hair Studio"));
        AppHost.tap(list.getChildAt(0));
        Activity detail = AppHost.follow(main);
        assertEquals(WaitListRequestDetailActivity.class, detail.getClass());
        assertTrue(AppHost.screenTexts(detail).stream().anyMatch(text -> text.startsWith(cut.name) && text.endsWith(cut.providers.get(0).name)));
        cancelFrom(detail, main);
        assertTrue(request.cancelled);

        list = waitList(main, 1);
        AppHost.tap(list.getChildAt(0));
        detail = AppHost.follow(main);
        assertEquals(WaitListRequestClassDetailActivity.class, detail.getClass());
        cancelFrom(detail, main);
        assertTrue(place.cancelled);
        assertEquals(0, hiit.waitlistSlotsTaken.get());
        assertTrue(AppHost.settleUntil(() -> main.findViewById(R.id.cl_no_content_container).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, waitList(main, 0).getAdapter().getItemCount());
    }

    /** The screen that the given one started, knowing its caller when it was started for a result, as on a device. */
    private static Activity open(Activity from) throws Exception {
        Activity screen = AppHost.follow(from);
        shadowOf(screen).setCallingActivity(from.getComponentName());
        return screen;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void back(Activity screen, Activity to) throws Exception {
        assertTrue(AppHost.settleUntil(screen::isFinishing, 5000));
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.settle(200);
    }

    /** The row of the list that shows the given text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    @Test
    public void joinAServiceWaitListFromTheCalendar() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("wait.join@example.com", "secret#pass1", "Jo", "Joiner", "5125550141");
        Catalog.Service training = AppHost.backend.catalog.business("corefit").services.get(0);
        Catalog.Provider carla = training.providers.get(0);
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        // A fresh process starts without the booking state that an earlier test left in memory.
        SchedulingHelper.clearInstance();
        BusinessModel business = new BusinessModel();
        business.setBusinessKey("corefit");
        main.startActivity(new Intent(main, SchedulingActivity.class).putExtra("info", business));
        Activity page = AppHost.follow(main);
        assertTrue(AppHost.settleUntil(() -> page.findViewById(R.id.listBusinessDetail) != null, 10000));
        AppHost.settle(500);
        AppHost.tap(row(page.findViewById(R.id.listBusinessDetail), training.name).findViewById(R.id.serviceLayout));
        Activity providers = AppHost.follow(page);
        AppHost.tap(row(providers.findViewById(R.id.listProvider), carla.name).findViewById(R.id.layoutItemProvider));
        Activity visit = AppHost.follow(providers);
        AppHost.tap(visit.findViewById(R.id.button_next));
        Activity calendar = AppHost.follow(visit);
        AppHost.tap(calendar.findViewById(R.id.btn_join_wait_list));
        Activity form = AppHost.follow(calendar);
        assertEquals(WaitListActivity.class, form.getClass());
        assertTrue(AppHost.screenTexts(form).contains(training.name));
        // The service's row gives the chosen provider's price, length and name.
        assertTrue(AppHost.screenTexts(form).toString(), AppHost.screenTexts(form).contains("$70 | 60 min | " + carla.name));

        // The form's own check: no day or time range chosen, nothing is sent.
        AppHost.tap(form.findViewById(R.id.button_join_waitlist));
        AppHost.settle(500);
        assertFalse(AppHost.backend.requests().contains("POST consumer/booking/servicewaitlist"));

        AppHost.tap(form.findViewById(R.id.button_choose_days));
        Activity days = open(form);
        AppHost.tap(days.findViewById(R.id.check_box_monday));
        AppHost.tap(days.findViewById(R.id.check_box_saturday));
        AppHost.tap(days.findViewById(R.id.button_apply));
        back(days, form);
        AppHost.tap(form.findViewById(R.id.button_choose_times));
        AppHost.settle(300);
        DialogFragment times = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("TimeAvailabilityDialog");
        AppHost.tap(times.requireView().findViewById(R.id.time_range_8_through_11).findViewById(R.id.container));
        AppHost.tap(times.requireView().findViewById(R.id.button_apply));
        // A finger scrolls the form to its message row, below the phone's screen.
        ScrollView scroll = form.findViewById(R.id.scrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        AppHost.tap(form.findViewById(R.id.button_add_message));
        Activity message = open(form);
        ((EditText) message.findViewById(R.id.edit_text_message)).setText("Mornings suit me best");
        AppHost.tap(message.findViewById(R.id.button_apply));
        back(message, form);

        AppHost.tap(form.findViewById(R.id.button_join_waitlist));
        assertTrue(AppHost.settleUntil(() -> shadowOf(form).peekNextStartedActivity() != null, 5000));
        WaitLists.Entry request = AppHost.backend.waitLists.list(account).get(0);
        assertEquals(List.of(training), request.services);
        assertEquals(List.of(carla), request.providers);
        JsonObject sent = request.sent;
        assertEquals("Mornings suit me best", sent.get("Notes").getAsString());
        assertTrue(sent.getAsJsonObject("DaysOfWeek").get("Monday").getAsBoolean());
        assertTrue(sent.getAsJsonObject("DaysOfWeek").get("Saturday").getAsBoolean());
        assertFalse(sent.getAsJsonObject("DaysOfWeek").get("Tuesday").getAsBoolean());
        assertEquals(1, sent.getAsJsonArray("ClientTimeAvailability").size());
        assertTrue(sent.getAsJsonArray("ClientTimeAvailability").get(0).getAsJsonObject().get("StartTime").getAsString().endsWith("T08:00:00"));

        // Back on the main screen (the one screen of its kind, which takes the new intent), on Appointments' wait list.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, shadowOf(form).getNextStartedActivity());
        waitList(main, 1);
        assertTrue(AppHost.screenTexts(main).contains("Core Fitness Studio"));
        String joined = main.getString(R.string.wait_list_confirmation_format, "Core Fitness Studio");
        assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(main).contains(joined), 3000));
    }
}
