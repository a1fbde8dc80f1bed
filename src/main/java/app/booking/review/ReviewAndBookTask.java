package app.booking.review;

import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;

/**
 * Runnable that acts on the activity's coordinator. Mode 0 opens the payment screen for a new
 * card, and any other mode returns to the business board.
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
                (activity).getCoordinator().openPaymentForResult(false, true);
                break;
            default:
                (activity).getCoordinator().openSchedulingNoNewClients(false, false);
                break;
        }
    }
}
