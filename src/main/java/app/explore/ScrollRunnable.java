package app.explore;

import android.view.View;

/**
 * Posted to the scroll view so the scroll runs on a later turn of the UI queue. It holds the
 * listener only to reach the fragment.
 */
public final class ScrollRunnable implements Runnable {

    // 0 scrolls back to the top, any other value scrolls to the end of the industries grid
    public final int mode;
    public final ExploreFragment.ClickListener listener;

    public ScrollRunnable(final ExploreFragment.ClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                this.listener.fragment.scrollView.fullScroll(View.FOCUS_UP);
                return;
            default:
                ExploreFragment fragment = this.listener.fragment;
                // getBottom() is relative to the recycler's parent; smoothScrollTo clamps it to
                // the scrollable range.
                fragment.scrollView.smoothScrollTo(0, fragment.industriesRecycler.getBottom());
        }
    }
}
