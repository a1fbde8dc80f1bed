package app.explore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;
import com.google.android.gms.maps.model.LatLng;

import backend.Catalog;
import host.AppHost;
import host.Maps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Explore and search: the Explore tab, a search by keyword and place, its list and map, the filters, recent searches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Maps.Initializer.class, Maps.MapFragment.class}, instrumentedPackages = "com.google.android.gms.maps")
public class ExploreAndSearchTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppHost.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppHost.stopBackend();
    }

    @Test
    public void searchFilterAndOpenABusiness() throws Exception {
        MainActivity main = searchFromExplore("explore@example.com", "studio", "Austin");
        assertTrue(AppHost.backend.requests().contains("GET public/location"));
        assertEquals("studio in Austin, TX", text(main, SearchResultsFragment.TAG, R.id.text_search_results_title));
        assertResults(main, "Bella Hair Studio", "Core Fitness Studio");

        // The map opens on the place and shows what is in the area, a card and a marker each.
        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.image_view_map_search));
        AppHost.settle(100);
        RecyclerView cards = (RecyclerView) view(main, MapSearchFragment.TAG, R.id.recycler_view_map_search_results);
        assertTrue(AppHost.settleUntil(() -> cards.getChildCount() == 2, 10000));
        assertEquals("Austin, TX", text(main, MapSearchFragment.TAG, R.id.text_map_search_title));
        assertEquals(List.of("Bella Hair Studio", "Core Fitness Studio"), names(cards));
        assertEquals(2, Maps.markers().size());
        Catalog.Business bella = AppHost.backend.catalog.business("bellahair");
        assertEquals(new LatLng(bella.latitude, bella.longitude), Maps.markers().get(0).getPosition());
        // The first card's marker is brought into view.
        assertEquals(Maps.markers().get(0).getPosition(), Maps.camera().target);
        AppHost.tap(view(main, MapSearchFragment.TAG, R.id.button_back_search_results));
        AppHost.settle(500);

        // A Sunday: the salon is closed, the studio has classes.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.button_date_filter));
        VerticalCalendarActivity calendar = (VerticalCalendarActivity) AppHost.follow(main);
        pickDay(calendar, sunday);
        back(calendar, main);
        assertResults(main, "Core Fitness Studio");

        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.button_time_filter));
        Activity times = AppHost.follow(main);
        assertEquals(TimeSearchFilterActivity.class, times.getClass());
        AppHost.tap(times.findViewById(R.id.button_evening));
        back(times, main);
        assertResults(main, "Core Fitness Studio");

        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.button_filters));
        Activity filters = AppHost.follow(main);
        assertEquals(SmartSearchFiltersActivity.class, filters.getClass());
        // Typed the wrong way round: a tap beside the fields puts the prices in order.
        EditText min = filters.findViewById(R.id.text_min_price_range);
        EditText max = filters.findViewById(R.id.text_max_price_range);
        // A long run of digits is above the top price.
        max.getText().replace(0, max.length(), "99999999999");
        assertEquals("100+", max.getText().toString());
        min.getText().replace(0, min.length(), "20");
        max.getText().replace(0, max.length(), "0");
        AppHost.tap(filters.findViewById(R.id.image_dollar_min_price_range));
        assertEquals(List.of("0", "20"), List.of(min.getText().toString(), max.getText().toString()));
        AppHost.settle(500);
        AppHost.tap(filters.findViewById(R.id.button_view_results));
        back(filters, main);
        assertResults(main, "Core Fitness Studio");
        assertEquals("0 - 20", text(main, SearchResultsFragment.TAG, R.id.button_filters));
        assertEquals("Evening", text(main, SearchResultsFragment.TAG, R.id.button_time_filter));

        // A result opens the business page.
        RecyclerView list = (RecyclerView) view(main, SearchResultsFragment.TAG, R.id.recycler_view_search_results);
        AppHost.tap(list.getChildAt(0).findViewById(R.id.clickLayout));
        Activity business = AppHost.follow(main);
        assertEquals(SchedulingActivity.class, business.getClass());
        assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(business).contains("Core Fitness Studio"), 10000));

        // The search is kept, and offered next time.
        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.text_search_results_title));
        AppHost.settle(500);
        assertEquals(main.getString(R.string.recent_searches), text(main, SearchFragment.TAG, R.id.text_search_message));
        RecyclerView suggestions = (RecyclerView) view(main, SearchFragment.TAG, R.id.recycler_view_search_suggestions);
        List<String> recent = new ArrayList<>();
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            recent.add(((TextView) suggestions.getChildAt(i).findViewById(R.id.text_search_suggestion)).getText().toString());
        }
        // The keyword's search, and the map's (a place, no keyword).
        assertEquals(Set.of("studio", "Austin, TX"), Set.copyOf(recent));
    }

    @Test
    public void searchWithoutMatchShowsEmptyState() throws Exception {
        MainActivity main = searchFromExplore("nomatch@example.com", "massage", "Austin");
        assertTrue(AppHost.settleUntil(() -> view(main, SearchResultsFragment.TAG, R.id.container_empty_search_results).isShown(), 5000));
        assertEquals("No results for massage in Austin, TX.", text(main, SearchResultsFragment.TAG, R.id.text_empty_search_results));
        assertResults(main);
    }

    /** From the main screen's Explore tab: the search screen, the keyword and the place typed, and the search. */
    private static MainActivity searchFromExplore(String email, String keyword, String place) throws Exception {
        AppHost.signIn(AppHost.backend.accounts.add(email, "secret#1", "Ella", "Explorer", "5550120"));
        MainActivity main = (MainActivity) AppHost.launch();
        assertTrue(AppHost.settleUntil(() -> AppHost.screenTexts(main).contains("Hairstylists"), 10000));
        assertTrue(AppHost.screenTexts(main).contains("Fitness"));
        AppHost.tap(main.findViewById(R.id.view_header_background));
        AppHost.settle(500);
        AppHost.tap(view(main, SearchResultsFragment.TAG, R.id.text_search_results_title));
        AppHost.settle(500);
        type(view(main, SearchFragment.TAG, R.id.searchEditText), keyword);
        EditText where = (EditText) view(main, SearchFragment.TAG, R.id.searchLocationEditText);
        type(where, place);
        where.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.settle(1000);
        return main;
    }

    private static void type(View field, String text) {
        EditText editText = (EditText) field;
        editText.getText().replace(0, editText.length(), text);
    }

    /** A view of the Explore tab's screen (fragment) with the given tag. */
    private static View view(MainActivity main, String tag, int id) {
        return fragment(main, tag).requireView().findViewById(id);
    }

    /** The Explore tab's screen (fragment) with the given tag. */
    private static Fragment fragment(MainActivity main, String tag) {
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            if (host instanceof SmartSearchHostFragment) {
                return host.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        throw new AssertionError("no Explore tab");
    }

    private static String text(MainActivity main, String tag, int id) {
        return ((TextView) view(main, tag, id)).getText().toString();
    }

    /** The results list shows these businesses, once the search's answer is in (it is hidden until then). */
    private static void assertResults(MainActivity main, String... names) throws Exception {
        AppHost.settleUntil(() -> results(main).equals(List.of(names)), 5000);
        assertEquals(List.of(names), results(main));
    }

    private static List<String> results(MainActivity main) {
        RecyclerView list = (RecyclerView) view(main, SearchResultsFragment.TAG, R.id.recycler_view_search_results);
        return list.isShown() ? names(list) : List.of();
    }

    /** The business names of a list's rows or cards. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString());
        }
        return names;
    }

    /** Taps the day on the calendar of its month. */
    private static void pickDay(VerticalCalendarActivity calendar, LocalDate day) throws Exception {
        RecyclerView months = calendar.findViewById(R.id.calendar_list);
        assertTrue(AppHost.settleUntil(() -> months.getChildCount() > 0, 5000));
        int month = (day.getYear() - LocalDate.now().getYear()) * 12 + day.getMonthValue() - LocalDate.now().getMonthValue();
        months.scrollToPosition(month);
        AppHost.settle(200);
        View monthView = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            if (Integer.valueOf(month).equals(months.getChildAt(i).getTag())) {
                monthView = months.getChildAt(i);
            }
        }
        List<CheckedTextView> days = new ArrayList<>();
        collectDays(monthView, days);
        for (CheckedTextView dayView : days) {
            if (dayView.isShown() && dayView.isEnabled() && dayView.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                AppHost.tap(dayView);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void collectDays(View view, List<CheckedTextView> days) {
        if (view instanceof CheckedTextView) {
            days.add((CheckedTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    /** Hands the finished screen's result back to the main screen, whose search fragment started it. */
    private static void back(Activity screen, Activity to) throws Exception {
        assertTrue(AppHost.settleUntil(screen::isFinishing, 5000));
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.settle(1000);
    }
}
