/*
 * Checks that both the review-and-book activity and the booking summary model are non-null,
 * failing with the supplied parameter names, then returns the activity's binding. The model is
 * checked but never read.
 */
package app.norm.callbacks;

import com.app.peldevik.model.scheduling.summary.BookingSummaryModel;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;

import app.binding.BookingDetailsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewAndBookViewModelKt {
    public static BookingDetailsBinding getViewModel(ReviewAndBookActivity reviewAndBookActivity, String activityParamName, BookingSummaryModel bookingSummaryModel, String modelParamName) {
        Intrinsics.checkNotNullParameter(reviewAndBookActivity, activityParamName);
        Intrinsics.checkNotNullParameter(bookingSummaryModel, modelParamName);
        return reviewAndBookActivity.getBinding();
    }
}
