package com.app.schedulicity.ui.activity.scheduling;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.google.android.material.tabs.TabLayout;

import app.norm.support.SchedulingHelper;
import app.ui.dialogs.PhoneCallDialog;
import host.AppHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding what a business offers: special offers and a deal, the business page's tabs and
 * the service filters, a business's locations, and contacting it, against the stand-in back end.
 * A tall screen, so that the lists lay out all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BusinessPageTest {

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

    @Test
    public void specialOfferLeadsToTheDealAndItsBooking() throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add("deals@example.com", "secret#1", "Dana", "Deals", "5125550181"));
        Activity main = AppHost.launch();
        assertEquals(MainActivity.class, main.getClass());
        View offersButton = main.findViewById(R.id.special_offers_button);
        assertTrue("Special offers: " + texts(main) + AppHost.backend.requests(),
                AppHost.settleUntil(offersButton::isShown, 10000));
        AppHost.tap(offersButton);

        Activity offers = AppHost.next(main);
        assertEquals(SpecialOffersActivity.class, offers.getClass());
        // The deal's offer (20% off a full colour), wherever the list shows it.
        Predicate<List<String>> dealOffer = shown -> shown.contains("Full Color") && shown.stream().anyMatch(text -> text.startsWith("20%"));
        assertTrue(AppHost.settleUntil(() -> clickable(offers.getWindow().getDecorView(), dealOffer) != null, 10000));

        // Narrowed to an industry from the filter bar: its offers, without the featured carousel of all industries.
        TextView industry = offers.findViewById(R.id.filterTextView);
        assertEquals("All industries", industry.getText().toString());
        assertNotNull(offers.findViewById(R.id.circlePageIndicator));
        AppHost.tap(offers.findViewById(R.id.filterLayout));
        ListView industries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(List.of("All industries", "Hairstylists"), viewTexts(industries));
        AppHost.tap(industries.getChildAt(1));
        assertEquals("Hairstylists", industry.getText().toString());
        assertNull(offers.findViewById(R.id.circlePageIndicator));
        AppHost.tap(clickable(offers.getWindow().getDecorView(), dealOffer));

        // The business page opens on the deal: its discount and the service that it is for.
        SchedulingActivity page = (SchedulingActivity) AppHost.next(offers);
        assertTrue(AppHost.settleUntil(() -> page.dealsFragment != null && page.dealsFragment.getView() != null, 15000));
        assertEquals("Deals", tabs(page).get(0));
        View deals = page.dealsFragment.getView();
        assertTrue(viewTexts(deals).containsAll(List.of("Spring colour", "Discount: 20% OFF", "Full Color", "$120 $96.00")));

        // Its details: what the deal is valid for.
        AppHost.tap(deals.findViewById(R.id.ibutton));
        Activity detail = AppHost.next(page);
        assertEquals(DealDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).contains("Discount 20% off"));
        AppHost.tap(clickable(detail.getWindow().getDecorView(), shown -> shown.contains("Valid for")));
        AppHost.settle(200);
        assertTrue(texts(detail).toString(), texts(detail).contains("This deal is valid for Full Color with Anna Lee."));

        // Booking the deal's service: its one provider, then the calendar.
        int sent = AppHost.backend.requests().size();
        AppHost.tap(row(deals.findViewById(R.id.recyclerView), "Full Color").findViewById(R.id.serviceLayout));
        Activity calendar = AppHost.next(page);
        assertEquals(CalendarActivity.class, calendar.getClass());
        assertTrue(AppHost.backend.requests().subList(sent, AppHost.backend.requests().size()).contains("GET public/serviceprovider"));
        assertTrue(AppHost.settleUntil(() -> ((CalendarActivity) calendar).recyclerView.getChildCount() > 0, 10000));
    }

    @Test
    public void businessPageShowsItsTabsAndFiltersItsServices() throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add("page@example.com", "secret#1", "Paige", "Page", "5125550182"));
        SchedulingActivity page = openBusinessPage("corefit");
        assertTrue(requests().containsAll(List.of("GET public/business/corefit", "GET consumer/profile", "GET public/service",
                "GET public/class", "GET public/classsession", "GET public/workshopsession", "GET public/dialect/workshop",
                "GET public/photos")));
        assertTrue(tabs(page).toString(), tabs(page).containsAll(List.of("Services", "Classes", "Workshops", "Photos", "Info")));

        // Services, narrowed by a provider and a category.
        View services = selectTab(page, "Services", () -> page.servicesFragment.getView());
        assertTrue(viewTexts(services).containsAll(List.of("Personal Training", "Mobility Session")));
        AppHost.tap(services.findViewById(R.id.button_filters));
        Activity filters = AppHost.next(page);
        assertEquals(ServiceFiltersActivity.class, filters.getClass());
        AppHost.tap(filters.findViewById(R.id.layout_providers));
        Activity providers = AppHost.next(filters);
        assertEquals(ServiceProvidersFilterActivity.class, providers.getClass());
        AppHost.tap(clickable(providers.getWindow().getDecorView(), shown -> shown.contains("Carla Diaz")));
        returnResult(filters, providers);
        AppHost.tap(filters.findViewById(R.id.layout_categories));
        Activity categories = AppHost.next(filters);
        assertEquals(ServiceCategoriesFilterActivity.class, categories.getClass());
        AppHost.tap(clickable(categories.getWindow().getDecorView(), shown -> shown.contains("Recovery")));
        returnResult(filters, categories);
        assertTrue(texts(filters).containsAll(List.of("Carla Diaz", "Recovery")));
        AppHost.tap(filters.findViewById(R.id.textView_view_results));
        returnResult(page, filters);
        assertTrue(viewTexts(services).contains("Filters (2)"));
        RecyclerView serviceList = services.findViewById(R.id.listBusinessDetail);
        assertTrue(viewTexts(serviceList).contains("Mobility Session"));
        assertFalse(viewTexts(serviceList).contains("Personal Training"));

        // A service's details.
        AppHost.tap(row(serviceList, "Mobility Session").findViewById(R.id.imageViewInfo));
        Activity detail = AppHost.next(page);
        assertEquals(SchedulableDetailActivity.class, detail.getClass());
        assertTrue(texts(detail).containsAll(List.of("Mobility Session", "Stretching and foam rolling after a hard week.")));

        // The other tabs: the classes' sessions, the workshops, the photos and the business's information.
        View classes = selectTab(page, "Classes", () -> page.classesFragment.getView());
        assertTrue(AppHost.settleUntil(() -> viewTexts(classes).contains("Yoga Flow"), 5000));
        assertTrue(viewTexts(row(page.classesFragment.recyclerView, "HIIT")).contains("Dev Patel"));
        View workshops = selectTab(page, "Workshops", () -> page.workshopsFragment.getView());
        assertTrue(viewTexts(workshops).containsAll(List.of("Intro to Pilates", "$90.00", "Eating for Training")));
        selectTab(page, "Photos", () -> page.photosFragment.getView());
        assertEquals(2, page.photosFragment.photosRecyclerView.getChildCount());
        View info = selectTab(page, "Info", () -> page.infoFragment.getView());
        AppHost.tap(clickable(info, shown -> shown.contains("About")));
        AppHost.settle(200);
        assertTrue(viewTexts(info).containsAll(List.of("Small group classes and coaching.", "Every day 6am-9pm")));
    }

    @Test
    public void chooseALocationBySearchAndFilter() throws Exception {
        AppHost.launch();
        requestsBefore = AppHost.backend.requests().size();
        Activity listing = AppHost.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appointments.example/scheduling/urbancuts/listing")));
        assertEquals(BusinessLocationListingActivity.class, listing.getClass());
        RecyclerView locations = listing.findViewById(R.id.recycler_view);
        assertTrue(AppHost.settleUntil(() -> locations.getChildCount() == 2, 10000));
        assertTrue(requests().contains("GET public/business/urbancuts/mainlocation"));
        assertTrue(viewTexts(locations).containsAll(List.of("Urban Cuts Downtown", "Urban Cuts Highlands")));

        // Both locations cut; only the one downtown in the morning.
        EditText search = listing.findViewById(R.id.main_location_search_terms);
        search.setText("Classic Cut");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // A one-line field: Enter searches rather than adding a line.
        assertEquals("Classic Cut", search.getText().toString());
        assertTrue(AppHost.settleUntil(() -> requests().contains("GET public/schedulablebusiness/mainlocation"), 10000));
        AppHost.settle(500);
        assertTrue(viewTexts(locations).containsAll(List.of("Urban Cuts Downtown", "Urban Cuts Highlands")));
        AppHost.tap(listing.findViewById(R.id.main_location_time_filter));
        Activity time = AppHost.next(listing);
        AppHost.tap(time.findViewById(R.id.button_morning));
        returnResult(listing, time);
        assertTrue(AppHost.settleUntil(() -> locations.getChildCount() == 1, 10000));
        assertTrue(viewTexts(locations).contains("Urban Cuts Downtown"));
        assertFalse(viewTexts(locations).contains("Urban Cuts Highlands"));

        // The chosen location's own page.
        AppHost.tap(clickable(locations, shown -> shown.contains("Urban Cuts Downtown")));
        assertTrue(AppHost.settleUntil(() -> shadowOf(listing).peekNextStartedActivity() != null, 10000));
        SchedulingActivity page = (SchedulingActivity) AppHost.follow(listing);
        assertTrue(AppHost.settleUntil(() -> page.servicesFragment != null && page.servicesFragment.getView() != null, 15000));
        assertEquals("urbancuts-downtown", SchedulingHelper.getInstance().getBusinessKey());
        assertTrue(viewTexts(page.servicesFragment.getView()).contains("Classic Cut"));
        assertFalse(viewTexts(page.servicesFragment.getView()).contains("Hot Towel Shave"));

        // The main business's page lists its locations under its Locations button; one opens.
        SchedulingActivity main = openBusinessPage("urbancuts");
        AppHost.tap(main.locationsButton);
        Activity choice = AppHost.next(main);
        assertEquals(BusinessLocationActivity.class, choice.getClass());
        AppHost.tap(row(choice.findViewById(R.id.listLocations), "Urban Cuts Highlands").findViewById(R.id.clickLayout));
        SchedulingActivity highlands = (SchedulingActivity) AppHost.next(choice);
        assertTrue(AppHost.settleUntil(() -> highlands.servicesFragment != null && highlands.servicesFragment.getView() != null, 15000));
        assertEquals("urbancuts-highlands", SchedulingHelper.getInstance().getBusinessKey());
    }

    @Test
    public void callTheBusinessFromItsInformation() throws Exception {
        SchedulingActivity page = openBusinessPage("bellahair");
        View info = selectTab(page, "Info", () -> page.infoFragment.getView());
        RecyclerView sections = info.findViewById(R.id.recyclerview);
        assertTrue(viewTexts(sections).toString(), viewTexts(sections).contains("210 Congress Ave, Austin, TX 78701"));

        AppHost.tap(row(sections, "Phone"));
        AppHost.settle(500);
        PhoneCallDialog dialog = (PhoneCallDialog) page.getSupportFragmentManager().findFragmentByTag(PhoneCallDialog.class.getName());
        TextView call = dialog.requireView().findViewById(R.id.text_view_phone_call);
        assertEquals("Call (512) 555-0110", call.getText().toString());
        AppHost.tap(call);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:(512) 555-0110", Uri.decode(dial.getDataString()));
    }

    /** Clicks the tab with this title and returns its page once shown. */
    private static View selectTab(SchedulingActivity page, String title, Supplier<View> tabPage) throws Exception {
        AppHost.tapTab(page.findViewById(R.id.htab_tabs), title);
        assertTrue(AppHost.settleUntil(() -> tabPage.get() != null && tabPage.get().isShown(), 5000));
        return tabPage.get();
    }

    /** From the main screen to the business page as the app opens one (its key under "info"), once its tabs are built. */
    private static SchedulingActivity openBusinessPage(String businessKey) throws Exception {
        Activity main = AppHost.launch();
        SchedulingHelper.clearInstance();
        BusinessModel business = new BusinessModel();
        business.setBusinessKey(businessKey);
        requestsBefore = AppHost.backend.requests().size();
        main.startActivity(new Intent(main, SchedulingActivity.class).putExtra("info", business));
        SchedulingActivity page = (SchedulingActivity) AppHost.follow(main);
        // The page loads in a chain of requests (business, services, classes, workshops, offers, photos).
        assertTrue(AppHost.settleUntil(() -> requests().contains("GET public/photos"), 15000));
        AppHost.settleRequests();
        return page;
    }

    /** The requests that the back end received since the test opened the business page. */
    private static List<String> requests() {
        List<String> requests = AppHost.backend.requests();
        return requests.subList(requestsBefore, requests.size());
    }

    /** Hands what the child screen returned to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) throws Exception {
        assertTrue(AppHost.settleUntil(child::isFinishing, 5000));
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(500);
    }

    private static List<String> texts(Activity activity) {
        return AppHost.screenTexts(activity);
    }

    private static List<String> tabs(SchedulingActivity page) {
        TabLayout tabs = page.findViewById(R.id.htab_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The row of the list that shows the given text, scrolled to. */
    private static View row(RecyclerView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.settle(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && viewTexts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("No row shows " + text);
    }

    private static List<String> viewTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The smallest shown view that takes clicks and whose texts match, or null. */
    private static View clickable(View view, Predicate<List<String>> wanted) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        if (!view.hasOnClickListeners()) {
            return null;
        }
        return wanted.test(viewTexts(view)) ? view : null;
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
}
