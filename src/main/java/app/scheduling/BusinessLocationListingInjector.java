/*
 * Runs member injection for the listing screen: it casts the activity's generated component to the
 * injection-target interface and calls its listing-specific inject method with the activity, cast
 * to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class BusinessLocationListingInjector implements OnContextAvailableListener {
    public final BusinessLocationListingActivityBase activity;

    public BusinessLocationListingInjector(BusinessLocationListingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((BusinessLocationInjectionTarget)activity.generatedComponent()).injectBusinessLocationListingActivity((BusinessLocationListingActivity) activity);
        }
    }
}
