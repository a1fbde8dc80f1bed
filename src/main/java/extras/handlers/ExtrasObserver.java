/*
 * One observer class serves seven kinds of update from the extras view model, chosen by the mode
 * passed to the constructor. Mode 0 shows or hides the loading dialog, 1 and 2 handle the loaded
 * packages and promotions lists, 3 and 4 write selection counts into the first and second tabs,
 * and 5 and any other value log package or promotion selection to telemetry. Each case casts the
 * value to the type it expects, so the mode must match what the observed data holds.
 */
package extras.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.schedulicity.R;
import com.app.schedulicity.model.scheduling.PackageModel;
import com.app.schedulicity.model.scheduling.PromotionModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.peldevik.view_model.ExtrasViewModel;
import com.google.android.material.tabs.TabLayout;

import app.binding.ItemSelectionTabBinding;

import loading.LoadingDialogManager;

import java.util.List;

import kotlin.Pair;

public final class ExtrasObserver implements Observer {
    public final int mode;
    public final ExtrasActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                Boolean isLoading = (Boolean) obj;
                if (isLoading) {
                    LoadingDialogManager.getInstance().show(this.activity);
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                }
                return;
            }
            case 1: {
                List list = (List) obj;
                ExtrasViewModel viewModel = this.activity.getViewModel();
                // Each list case sets its own flag and clears loading only when the other flag is
                // already set, so arrival order does not matter: if packages arrive first nothing
                // is posted, and when promotions follow both flags are true and FALSE is posted.
                // postValue also works when called from a background thread.
                viewModel.packagesLoaded = true;
                if (viewModel.promotionsLoaded) {
                    viewModel.isLoading().postValue(Boolean.FALSE);
                }
                if (list.isEmpty()) {
                    // nothing in this list: hide the tabs and show only the promotions page
                    this.activity.binding.tabLayout.setVisibility(View.GONE);
                    this.activity.binding.tabDivider.setVisibility(View.GONE);
                    this.activity.binding.appBarLayout.titleTextView
                            .setText(this.activity.getString(R.string.promotions));
                    // Index 1 is the page titled promotions and index 0 the one titled packages,
                    // as the two empty-list branches set the title to match the page they show.
                    this.activity.binding.viewPager.setCurrentItem(1);
                }
                this.activity.onExtrasListLoaded();
                return;
            }
            case 2: {
                List list = (List) obj;
                ExtrasViewModel viewModel = this.activity.getViewModel();
                // Mirror of the packages case with the two flags swapped.
                viewModel.promotionsLoaded = true;
                if (viewModel.packagesLoaded) {
                    viewModel.isLoading().postValue(Boolean.FALSE);
                }
                if (list.isEmpty()) {
                    // nothing in this list: hide the tabs and show only the packages page
                    this.activity.binding.tabLayout.setVisibility(View.GONE);
                    this.activity.binding.tabDivider.setVisibility(View.GONE);
                    this.activity.binding.appBarLayout.titleTextView
                            .setText(this.activity.getString(R.string.packages));
                    this.activity.binding.viewPager.setCurrentItem(0);
                }
                this.activity.onExtrasListLoaded();
                return;
            }
            case 3: {
                Integer count = (Integer) obj;
                TabLayout.Tab tab = this.activity.binding.tabLayout.getTabAt(0);
                // A missing tab or a tab without a custom view skips the update without error;
                // otherwise the custom view is bound again on each update to reach its count
                // label.
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        // For example, a count of 3 is passed as the format argument of the
                        // format_number_of_selected string.
                        ItemSelectionTabBinding.bind(customView).itemSelectionCount
                                .setText(this.activity.getString(R.string.format_number_of_selected, count));
                    }
                }
                return;
            }
            case 4: {
                Integer count = (Integer) obj;
                TabLayout.Tab tab = this.activity.binding.tabLayout.getTabAt(1);
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        ItemSelectionTabBinding.bind(customView).itemSelectionCount
                                .setText(this.activity.getString(R.string.format_number_of_selected, count));
                    }
                }
                return;
            }
            case 5: {
                Pair change = (Pair) obj;
                // The Pair holds the model first and a Boolean second; true picks the select
                // message and false the deselect one. For example, a package with id 42 and true
                // logs the select-package text formatted with 42.
                String id = String.valueOf(((PackageModel) change.getFirst()).getId());
                int messageRes = ((Boolean) change.getSecond()).booleanValue()
                        ? R.string.telemetry_action_scheduling_extras_select_package
                        : R.string.telemetry_action_scheduling_extras_deselect_package;
                this.activity.mTelemetryHelper.logAction(this.activity, this.activity.getScreenName(),
                        this.activity.getString(messageRes, id));
                return;
            }
            default: {
                Pair change = (Pair) obj;
                String id = String.valueOf(((PromotionModel) change.getFirst()).getId());
                int messageRes = ((Boolean) change.getSecond()).booleanValue()
                        ? R.string.telemetry_action_scheduling_extras_select_promotion
                        : R.string.telemetry_action_scheduling_extras_deselect_promotion;
                this.activity.mTelemetryHelper.logAction(this.activity, this.activity.getScreenName(),
                        this.activity.getString(messageRes, id));
                return;
            }
        }
    }

    public ExtrasObserver(ExtrasActivity extrasActivity, int i2) {
        this.mode = i2;
        this.activity = extrasActivity;
    }
}
