package app.ui.waitlist;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Accounts;
import backend.Catalog;
import backend.WaitLists;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wait lists (J22, J23): request a service wait-list spot, see and cancel requests. */
@RunWith(RobolectricTestRunner.class)
public class WaitListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    /** The main screen's Appointments tab, on its wait-list tab, once the list shows the given number of rows. */
    private static RecyclerView waitList(MainActivity main, int rows) throws Exception {
        assertTrue(AppHost.settleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.rv_wait_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows && (rows == 0 || list.getChildCount() > 0);
        }, 10000) || dump(main));
        return main.findViewById(R.id.rv_wait_list);
    }

    static boolean dump(Activity a) {
        System.out.println("REQ " + AppHost.backend.requests());
        System.out.println("TEXTS " + AppHost.screenTexts(a));
        RecyclerView list = a.findViewById(R.id.rv_wait_list);
        System.out.println("LIST " + list + (list == null ? "" : " " + list.getAdapter() + " " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " children " + list.getChildCount() + " " + list.getWidth() + "x" + list.getHeight() + " shown " + list.isShown()));
        return false;
    }

    /** Confirms the cancel dialog of the detail screen and hands its result back to the main screen. */
    private static void cancelFrom(Activity detail, MainActivity main) throws Exception {
        detail.findViewById(R.id.btn_cancel_request).performClick();
        AppHost.settle(200);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("javaClass");
        dialog.requireView().findViewById(R.id.tv_yes_cancel_it).performClick();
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
        WaitLists.Entry place = AppHost.backend.waitLists.add(account, hiit, new JsonObject());
        AppHost.signIn(account);
        MainActivity main = (MainActivity) AppHost.launch();
        main.bottomNavigation.getViewAtPosition(MainActivity.POSITION_APPOINTMENTS).performClick();
        AppHost.settle(500);
        ((TabLayout) main.findViewById(R.id.tl_appointments)).getTabAt(1).view.performClick();

        RecyclerView list = waitList(main, 2);
        assertTrue(AppHost.screenTexts(main).contains("Bella Hair Studio"));
        list.getChildAt(0).performClick();
        Activity detail = AppHost.follow(main);
        assertEquals(WaitListRequestDetailActivity.class, detail.getClass());
        assertTrue(AppHost.screenTexts(detail).stream().anyMatch(text -> text.startsWith(cut.name) && text.endsWith(cut.providers.get(0).name)));
        cancelFrom(detail, main);
        assertTrue(request.cancelled);

        list = waitList(main, 1);
        list.getChildAt(0).performClick();
        detail = AppHost.follow(main);
        assertEquals(WaitListRequestClassDetailActivity.class, detail.getClass());
        cancelFrom(detail, main);
        assertTrue(place.cancelled);
        assertEquals(0, hiit.waitlistSlotsTaken.get());
        assertTrue(AppHost.settleUntil(() -> main.findViewById(R.id.cl_no_content_container).getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, waitList(main, 0).getAdapter().getItemCount());
    }
}
