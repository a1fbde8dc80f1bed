/*
 * Fills ExploreFragment's primary grid from each non-null industries list and hides the loading
 * dialog; a null list changes nothing. An empty list hides the grid and the special offers button
 * and shows the no-industries message instead.
 */
package app.explore;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.account.DispatchRunnable;
import adapters.IndustryListAdapter;
import loading.LoadingDialogManager;
import app.model.ContentCardModel;

import java.util.List;

public final class ExploreObserver implements Observer<List<ContentCardModel>> {

    public final ExploreFragment fragment;

    public ExploreObserver(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<ContentCardModel> industries) {
        if (industries != null) {
            // DispatchRunnable is queued on the UI thread to run after this callback returns.
            fragment.scrollView.post(new DispatchRunnable(fragment));
            if (industries.size() > 0) {
                fragment.noIndustriesMessage.setVisibility(View.GONE);
                fragment.industriesRecycler.setVisibility(View.VISIBLE);
                IndustryListAdapter adapter = fragment.primaryAdapter;
                adapter.items.clear();
                adapter.items.addAll(industries);
                adapter.notifyDataSetChanged();
            } else {
                fragment.industriesRecycler.setVisibility(View.GONE);
                fragment.specialOffersButton.setVisibility(View.GONE);
                fragment.noIndustriesMessage.setVisibility(View.VISIBLE);
            }
            LoadingDialogManager.getInstance().hide();
        }
    }
}
