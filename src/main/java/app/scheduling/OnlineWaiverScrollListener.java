/*
 * Watches the waiver's scroll view and enables the acknowledge action once the bottom of its first
 * child comes into view.
 */
package app.scheduling;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;

public final class OnlineWaiverScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final OnlineWaiverActivity activity;

    @Override
    public final void onScrollChanged() {
        OnlineWaiverActivity onlineWaiverActivity = this.activity;
        View childAt = onlineWaiverActivity.scrollView.getChildAt(0);
        // An empty scroll view has no child, so the event is ignored.
        if (childAt != null) {
            int bottom = childAt.getBottom();
            int height = onlineWaiverActivity.scrollView.getHeight();
            // Scrolled to the end of the waiver text.
            if (bottom <= onlineWaiverActivity.scrollView.getScrollY() + height && !onlineWaiverActivity.acknowledgeButton.getEnable()) {
                onlineWaiverActivity.enableAcknowledge();
            }
        }
    }

    public OnlineWaiverScrollListener(OnlineWaiverActivity activity) {
        this.activity = activity;
    }
}
