package app.booking.review;

import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;

/**
 * Runnable that acts on the activity's coordinator. Mode 0 resets booking progress, and any other
 * mode disables booking.
 */
public final class ReviewAndBookTask implements Runnable {
    public final int mode;
    public final ReviewAndBookActivity activity;

    public ReviewAndBookTask(ReviewAndBookActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                (activity).getCoordinator().setBookingProgress(false, true);
                break;
            default:
                (activity).getCoordinator().setBookingEnabled(false, false);
                break;
        }
    }
}
