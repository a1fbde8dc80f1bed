package com.app.schedulicity.ui.activity.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.schedulicity.push_notifications.LocalFirebaseMessagingService;
import com.app.schedulicity.ui.activity.login.InitialActivity;
import com.app.schedulicity.ui.activity.login.OnboardingActivity;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.ui_preview.jetpack_compose.UIPreviewJetpackComposeSampleActivity;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import backend.Accounts;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system's jobs: links into the app, notifications, maintenance and no connection, QA options. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SystemJobsTest {

    private static final String SITE = "https://www.appointments.example";

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    @Test
    public void linksOpenTheBusinessTabPromotionAndListing() throws Exception {
        AppHost.launch();

        SchedulingActivity business = (SchedulingActivity) AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/scheduling/corefit/classes")));
        assertTrue(AppHost.settleUntil(() -> business.classesFragment != null, 10000));
        assertEquals(business.getString(R.string.classes), selectedTab(business));

        SchedulingActivity promotion = (SchedulingActivity) AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/Scheduling/bellahair/promotion/SPRING20")));
        assertTrue(AppHost.settleUntil(() -> promotion.dealsFragment != null, 10000));
        assertEquals(promotion.getString(R.string.deals), selectedTab(promotion));
        assertTrue(AppHost.backend.requests().contains("GET public/promotion"));

        Activity listing = AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/scheduling/urbancuts/listing")));
        assertEquals(BusinessLocationListingActivity.class, listing.getClass());
        assertTrue(AppHost.backend.requests().contains("GET public/business/urbancuts"));
    }

    @Test
    public void notificationsRegisterTheTokenAndShowMessages() throws Exception {
        Accounts.Account account = AppHost.backend.accounts.add("push@example.com", "secret#1", "Pia", "Push", "5550110");
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        LocalFirebaseMessagingService service = Robolectric.buildService(LocalFirebaseMessagingService.class).create().get();

        service.onNewToken("device-token-1");
        assertTrue(AppHost.settleUntil(() -> "device-token-1".equals(account.pushToken), 5000));

        // In the foreground: the banner on the main screen.
        service.onMessageReceived(message("Your visit", "See you tomorrow at 9", null));
        AppHost.settle(1000);
        assertNotNull(main.secondaryPopupWindow);
        assertTrue(main.secondaryPopupWindow.isShowing());
        TextView banner = main.secondaryPopupWindow.getContentView().findViewById(R.id.tv_message_text);
        assertEquals("See you tomorrow at 9", banner.getText().toString());

        // In the background: a notification that opens the main screen, or the message's page.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), android.os.Process.myPid(), new String[]{main.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("Reminder", "Your visit is tomorrow", null));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your visit is tomorrow", shadowOf(shown).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        service.onMessageReceived(message("Spring offer", "20% off colour", "www.appointments.example/offers"));
        shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("https://www.appointments.example/offers", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void backEndMaintenanceOpensTheMaintenanceScreen() throws Exception {
        Activity onboarding = AppHost.launch();
        AppHost.backend.setMaintenance(true);
        Activity screen;
        try {
            AppHost.tap(onboarding.findViewById(R.id.searchButton));
            screen = screenAfter(AppHost.follow(onboarding), SystemMaintenanceActivity.class);
        } finally {
            AppHost.backend.setMaintenance(false);
        }
        assertEquals(screen.getString(R.string.maintenance_planned), text(screen, R.id.titleTextView));

        // The status page, from the button and from the link in the text.
        AppHost.tap(screen.findViewById(R.id.viewStatusButton));
        assertTrue(nextStarted(statusPage()) != null);
        TextView detail = screen.findViewById(R.id.detailTextView);
        ClickableSpan[] links = ((Spanned) detail.getText()).getSpans(0, detail.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(detail);
        assertTrue(nextStarted(statusPage()) != null);

        // Refresh, signed out: the app starts again.
        AppHost.tap(screen.findViewById(R.id.refreshButton));
        assertTrue(screen.isFinishing());
        Intent restart = nextStarted(started(InitialActivity.class));
        assertEquals(OnboardingActivity.class, AppHost.deliver(restart).getClass());
    }

    @Test
    public void lostConnectionOpensTheNoConnectionScreen() throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add("offline@example.com", "secret#1", "Olle", "Offline", "5550111"));
        MainActivity main = (MainActivity) AppHost.launch();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(connectivity.getActiveNetwork());
        }

        AppHost.tap(main.bottomNavigation.getViewAtPosition(MainActivity.POSITION_PROFILE));
        Activity screen = Robolectric.buildActivity(SystemMaintenanceActivity.class,
                nextStarted(started(SystemMaintenanceActivity.class))).setup().get();

        assertEquals(screen.getString(R.string.maintenance_no_connection), text(screen, R.id.titleTextView));
        assertFalse(screen.findViewById(R.id.viewStatusButton).isShown());
        assertFalse(((TextView) screen.findViewById(R.id.detailTextView)).getText() instanceof Spanned);
        // Refresh, signed in: back to where the user was.
        AppHost.tap(screen.findViewById(R.id.refreshButton));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void qaOptions() throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add("qa@example.com", "secret#1", "Quinn", "Tester", "5550112"));
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.tap(main.bottomNavigation.getViewAtPosition(MainActivity.POSITION_PROFILE));
        AppHost.settle(1000);
        AppHost.tap(main.findViewById(R.id.settingsButton));
        AppHost.settle(500);

        int[] titles = {R.string.maintenance_planned, R.string.maintenance_unplanned, R.string.maintenance_no_connection};
        for (int option = 0; option < titles.length; option++) {
            chooseQaOption(main, option);
            Activity screen = Robolectric.buildActivity(SystemMaintenanceActivity.class,
                    nextStarted(started(SystemMaintenanceActivity.class))).setup().get();
            assertEquals(screen.getString(titles[option]), text(screen, R.id.titleTextView));
            // The status page is linked in the text, except without a connection.
            assertEquals(option < 2, ((TextView) screen.findViewById(R.id.detailTextView)).getText() instanceof Spanned);
        }

        int sent = AppHost.backend.telemetry().size();
        chooseQaOption(main, 3);
        assertTrue(AppHost.settleUntil(() -> AppHost.backend.telemetry().size() > sent, 5000));

        chooseQaOption(main, 4);
        assertEquals(UIPreviewJetpackComposeSampleActivity.class,
                AppHost.deliver(nextStarted(started(UIPreviewJetpackComposeSampleActivity.class))).getClass());

        chooseQaOption(main, 5);
        assertTrue(AppHost.settleUntil(() -> main.secondaryPopupWindow != null && main.secondaryPopupWindow.isShowing(), 5000));
        long exp = Long.parseLong(((TextView) main.secondaryPopupWindow.getContentView().findViewById(R.id.tv_message_text)).getText().toString());
        long now = System.currentTimeMillis() / 1000;
        assertTrue(exp > now && exp <= now + 3600);
    }

    /** Opens the account menu's QA options and picks one. */
    private static void chooseQaOption(MainActivity main, int option) throws Exception {
        AppHost.tap(main.findViewById(R.id.qaButton));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        AppHost.tap(list.getChildAt(option));
        AppHost.settle(500);
    }

    private static RemoteMessage message(String title, String body, String url) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", title).addData("body", body);
        return url == null ? message.build() : message.addData("url", url).build();
    }

    private static String selectedTab(SchedulingActivity business) {
        TabLayout tabs = business.findViewById(R.id.htab_tabs);
        return String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The given screen if it is of the class, or the screen of that class that the app starts next. */
    private static Activity screenAfter(Activity last, Class<? extends Activity> screen) throws Exception {
        return screen.isInstance(last) ? last : Robolectric.buildActivity(screen, nextStarted(started(screen))).setup().get();
    }

    private static Predicate<Intent> started(Class<? extends Activity> screen) {
        return intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
    }

    private static Predicate<Intent> statusPage() {
        return intent -> Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getDataString().startsWith("https://status.");
    }

    /** The next intent that the app started and that matches, waiting for it; those before it are passed over. */
    private static Intent nextStarted(Predicate<Intent> match) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppHost.settleUntil(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 10000);
        assertNotNull(found[0]);
        return found[0];
    }
}
