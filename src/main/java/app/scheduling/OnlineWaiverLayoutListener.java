/*
 * Runs once after layout and enables the acknowledge action straight away when the measured
 * content is no taller than the scroll view, so a short waiver needs no scrolling.
 */
package app.scheduling;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;

public class OnlineWaiverLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OnlineWaiverActivity activity;
    public final View view;

    public OnlineWaiverLayoutListener(OnlineWaiverActivity activity0, View view0) {
        this.activity = activity0;
        this.view = view0;
    }

    @Override
    public void onGlobalLayout() {
        // Removed on its first call, so later layout passes never repeat the check.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The whole content fits without scrolling.
        if(this.view.getMeasuredHeight() <= this.activity.scrollView.getMeasuredHeight()) {
            this.activity.enableAcknowledge();
        }
    }
}
