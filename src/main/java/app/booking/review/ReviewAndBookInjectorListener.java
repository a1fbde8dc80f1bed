/*
 * Injects the review-and-book activity once its context is available, by casting the owner's
 * generated component to ReviewAndBookInjector and calling injectActivity.
 */
package app.booking.review;

import android.content.Context;

import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ReviewAndBookInjectorListener implements OnContextAvailableListener {

    public final ReviewAndBookBaseActivity owner;

    public ReviewAndBookInjectorListener(ReviewAndBookBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback is a no-op.
        if (!owner.injected) {
            owner.injected = true;
            ((ReviewAndBookInjector) owner.generatedComponent()).injectActivity((ReviewAndBookActivity) owner);
        }
    }
}
