/*
 * Runnable steps for the smart search filters screen, chosen by kind. Kind 0 sleeps 500 ms on
 * whatever thread runs it and then posts a kind 2 task to the UI thread. Kind 1 turns the view
 * results button into a disabled loading state. Any other kind calls applyFilters(false). Running
 * kind 0 on the UI thread would block that thread for the whole 500 ms.
 */
package app.smartsearch;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;
import com.kusu.loadingbutton.LoadingButton;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;
import androidx.core.content.ContextCompat;
import app.resources.ViewIds;

/**
 * Background and UI steps of the smart search filters screen, chosen by kind.
 */
public final class SmartSearchFiltersTask implements Runnable {

    public final int kind;

    public final SmartSearchFiltersActivity activity;

    public SmartSearchFiltersTask(SmartSearchFiltersActivity smartSearchFiltersActivity, int i) {
        this.kind = i;
        this.activity = smartSearchFiltersActivity;
    }

    @Override
    public final void run() {
        SmartSearchFiltersActivity host;
        switch (this.kind) {
            case 0:
                host = this.activity;
                // Wait briefly, then apply the filters on the UI thread
                try {
                    // An interruption or any other exception skips the apply step, and the
                    // exception is logged and reported to Crashlytics.
                    Thread.sleep(500);
                    host.runOnUiThread(new SmartSearchFiltersTask(host, 2));
                } catch (Exception e) {
                    Logger.log(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            case 1:
                // This branch changes views directly, so it has to run on the UI thread.
                host = this.activity;
                // Show the results button as loading and disabled
                ((LoadingButton) host.findViewById(ViewIds.button_view_results)).setButtonText("");
                ((LoadingButton) host.findViewById(ViewIds.button_view_results)).showLoading();
                ((LoadingButton) host.findViewById(ViewIds.button_view_results)).setButtonColor(ContextCompat.getColor(host, R.color.disabled_color));
                ((LoadingButton) host.findViewById(ViewIds.button_view_results)).setClickable(false);
                return;
            default:
                host = this.activity;
                host.applyFilters(false);
                return;
        }
    }
}
