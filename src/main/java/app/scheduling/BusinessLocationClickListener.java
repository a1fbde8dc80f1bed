/*
 * Handles the buttons of the business-location listing screen, and the action code given at
 * construction picks what a click does. Action 0 closes the screen, 1 opens a vertical calendar, 2
 * opens a time filter, and any other value opens the smart-search filters. The three opening
 * branches follow one path: they gather the listing activity's current selection into a Bundle and
 * take the navigator's activity and its result launcher. They then apply a helper built from the
 * bundle to an explicit Intent and launch it for a result, so the opened screen's answer returns
 * to the hosting activity.
 */
package app.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;
import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;

import java.util.Date;
import java.util.Objects;

import androidx.activity.result.ActivityResultLauncher;
import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.BundleExtrasLauncher11;
import app.intent.BundleExtrasLauncher12;
import app.intent.BundleExtrasLauncher16;
import app.prefs.AppSession;
import kotlin.jvm.internal.Intrinsics;

public final class BusinessLocationClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; every value other than 0, 1 and 2 falls through to the
     * smart-search filters.
     */
    public final int action;
    /**
     * The listing screen whose current selection is read and whose coordinator supplies the
     * navigator.
     */
    public final BusinessLocationListingActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BusinessLocationListingActivity businessLocationListingActivity = activity;
                // Fails at once on a null activity, before finish is reached.
                Intrinsics.checkNotNullParameter(businessLocationListingActivity, "this$0");
                businessLocationListingActivity.finish();
                // Must come right after finish so the closing screen uses these slide animations
                // instead of the default transition.
                businessLocationListingActivity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                return;
            case 1:
                BusinessLocationListingActivity businessLocationListingActivity2 = activity;
                Intrinsics.checkNotNullParameter(businessLocationListingActivity2, "this$0");
                Bundle bundle = new Bundle();
                Date date = businessLocationListingActivity2.getSelectedDate();
                // With no selected date the extra is left out entirely, so the calendar gets no
                // preset day.
                if (date != null) {
                    // Stored as epoch milliseconds boxed in a Long; a Date one second after the
                    // epoch is stored as 1000L.
                    bundle.putSerializable("INTENT_EXTRA_KEY_DATE_EPOCH", Long.valueOf(date.getTime()));
                }
                ActivityNavigator navigator = businessLocationListingActivity2.getCoordinator().navigator;
                // A missing navigator fails here rather than later when its activity field is
                // read.
                Objects.requireNonNull(navigator);
                BaseActivity baseActivity = navigator.activity;
                ActivityResultLauncher<Intent> resultContract = baseActivity.resultContract;
                // Launching through the activity's registered result launcher, not startActivity,
                // is what lets the picked value come back.
                Intrinsics.checkNotNullExpressionValue(resultContract, "activity.resultContract");
                BundleExtrasLauncher11 launcher = new BundleExtrasLauncher11(bundle);
                Intent intent = new Intent(baseActivity, VerticalCalendarActivity.class);
                // The bundle reaches the intent only through this helper, so it must be applied
                // before launch.
                launcher.invoke(intent);
                // No transition options are passed.
                resultContract.launch(intent, null);
                return;
            case 2:
                BusinessLocationListingActivity businessLocationListingActivity3 = activity;
                Intrinsics.checkNotNullParameter(businessLocationListingActivity3, "this$0");
                Bundle bundle2 = new Bundle();
                // Added unconditionally, so the time filter screen receives the key even when
                // getTimeFilter returns null.
                bundle2.putSerializable("INTENT_EXTRA_KEY_TIME_FILTER", businessLocationListingActivity3.getTimeFilter());
                ActivityNavigator navigator2 = businessLocationListingActivity3.getCoordinator().navigator;
                Objects.requireNonNull(navigator2);
                BaseActivity baseActivity2 = navigator2.activity;
                ActivityResultLauncher<Intent> resultContract2 = baseActivity2.resultContract;
                Intrinsics.checkNotNullExpressionValue(resultContract2, "activity.resultContract");
                BundleExtrasLauncher16 launcher2 = new BundleExtrasLauncher16(bundle2);
                Intent intent2 = new Intent(baseActivity2, TimeSearchFilterActivity.class);
                launcher2.invoke(intent2);
                resultContract2.launch(intent2, null);
                return;
            default:
                BusinessLocationListingActivity businessLocationListingActivity4 = activity;
                Intrinsics.checkNotNullParameter(businessLocationListingActivity4, "this$0");
                Bundle bundle3 = new Bundle();
                // A bound of -1 or less means unset and is not sent; for example min 10 with max
                // -1 sends only the minimum.
                if (businessLocationListingActivity4.getMinPrice() > -1) {
                    bundle3.putSerializable("INTENT_EXTRA_KEY_MIN_PRICE_RANGE", Integer.valueOf(businessLocationListingActivity4.getMinPrice()));
                }
                if (businessLocationListingActivity4.getMaxPrice() > -1) {
                    bundle3.putSerializable("INTENT_EXTRA_KEY_MAX_PRICE_RANGE", Integer.valueOf(businessLocationListingActivity4.getMaxPrice()));
                }
                bundle3.putSerializable("INTENT_EXTRA_KEY_SEARCH_PARAMETERS", businessLocationListingActivity4.currentSearchFilters());
                bundle3.putSerializable("INTENT_EXTRA_KEY_ADDITIONAL_PARAMETERS", businessLocationListingActivity4.currentSearchFilters());
                // A fixed true flag always accompanies these filters.
                bundle3.putBoolean("INTENT_EXTRA_KEY_MAIN_LOCATION", true);
                ActivityNavigator navigator3 = businessLocationListingActivity4.getCoordinator().navigator;
                Objects.requireNonNull(navigator3);
                BaseActivity baseActivity3 = navigator3.activity;
                ActivityResultLauncher<Intent> resultContract3 = baseActivity3.resultContract;
                Intrinsics.checkNotNullExpressionValue(resultContract3, "activity.resultContract");
                BundleExtrasLauncher12 launcher3 = new BundleExtrasLauncher12(bundle3);
                Intent intent3 = new Intent(baseActivity3, SmartSearchFiltersActivity.class);
                launcher3.invoke(intent3);
                resultContract3.launch(intent3, null);
                return;
        }
    }

    public BusinessLocationClickListener(BusinessLocationListingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
