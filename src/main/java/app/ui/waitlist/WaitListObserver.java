/*
 * Observer for the wait list screen, and its kind fixes its role. Kind 0 takes a Boolean loading
 * flag, records it on the fragment and shows or dismisses the shared loading dialog. Any other
 * kind takes a list of items, appends them to the adapter and switches between the list and the
 * no-content layout.
 */
package app.ui.waitlist;

import android.view.View;

import androidx.lifecycle.Observer;

import loading.LoadingDialogManager;
import app.ui.lists.WaitListAdapter;

import java.util.List;
import java.util.Objects;

/**
 * Observes the wait list screen: kind 0 follows the loading state,
 * any other kind receives new wait list items.
 */
public final class WaitListObserver implements Observer {

    public final int kind;

    public final WaitListFragment fragment;

    public WaitListObserver(WaitListFragment waitListFragment, int i) {
        this.kind = i;
        this.fragment = waitListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WaitListFragment thisObj;
        switch (this.kind) {
            case 0:
                thisObj = this.fragment;
                Boolean loading = (Boolean) obj;
                // A null value would throw NullPointerException when it is unboxed here.
                if (loading) {
                    thisObj.markLoading(true);
                    LoadingDialogManager.getInstance().show(thisObj.requireActivity());
                    return;
                } else {
                    thisObj.markLoading(false);
                    LoadingDialogManager.getInstance().dismiss();
                    return;
                }
            default:
                thisObj = this.fragment;
                List waitListItems = (List) obj;

                if (waitListItems != null) {

                    // If waitlist is empty, show the no-content layout instead
                    boolean shouldHideList = waitListItems.isEmpty() && thisObj.listAdapter().getItems().isEmpty();

                    if (shouldHideList) {
                        thisObj.viewBinding().rvWaitList.setVisibility(View.GONE);
                        thisObj.viewBinding().clNoContentContainer.setVisibility(View.VISIBLE);
                    } else {
                        thisObj.viewBinding().clNoContentContainer.setVisibility(View.GONE);
                        thisObj.viewBinding().rvWaitList.setVisibility(View.VISIBLE);
                        WaitListAdapter adapter = thisObj.listAdapter();
                        Objects.requireNonNull(adapter);
                        adapter.getItems().addAll(waitListItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
        }
    }
}
