/*
 * Contract the generated component fulfils to inject ReviewAndBookActivity.
 */
package app.booking.review;

import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;

public interface ReviewAndBookInjector {
    public void injectActivity(ReviewAndBookActivity activity);
}
