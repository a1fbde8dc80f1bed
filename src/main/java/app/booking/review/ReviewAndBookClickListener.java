/*
 * Handles clicks on two review-and-book buttons, with the integer mode choosing the action. Mode 0
 * closes the activity. Any other mode shows the loading dialog and fills the view model's original
 * booking summary with a booking source, the card token and three waiver states held by the
 * SchedulingHelper singleton. It then launches a save coroutine in the view model's scope on the
 * IO dispatcher. Which of the two save routines runs depends on model.isFeatureEnabled().
 */
package app.booking.review;

import app.viewmodel.coroutines.SaveBookingAltCoroutineKt;
import app.viewmodel.coroutines.SaveBookingCoroutineKt;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import com.app.peldevik.model.scheduling.summary.BookingSummaryModel;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.peldevik.view_model.ReviewAndBookViewModel;

import kotlinx.coroutines.BuildersKt;

import app.norm.support.SchedulingHelper;
import loading.LoadingDialogManager;

public final class ReviewAndBookClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen; every other value saves the booking.
     */
    public final int mode;
    public final ReviewAndBookActivity activity;

    public ReviewAndBookClickListener(ReviewAndBookActivity activity, int mode) {
        this.mode = mode;

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // Shown first so progress is visible while the summary is filled and the save
                // starts.
                LoadingDialogManager.getInstance().show(activity);
                ReviewAndBookViewModel model = activity.getViewModel();
                BookingSummaryModel bookingSummary = model.getOriginalBookingSummary();
                // With no summary nothing is filled in, but a save coroutine is still launched
                // below.
                if (bookingSummary != null) {
                    // Sets booking source 7, then copies the payment token and the class, workshop
                    // and service waiver states from the helper into the summary before either
                    // save routine starts.
                    bookingSummary.getGeneral().setBookingSource(7);
                    bookingSummary.getPayment().setCreditCardToken(SchedulingHelper.getInstance().getCardToken());
                    bookingSummary.getClientProfile().setClassWaiverIsUpToDate(SchedulingHelper.getInstance().isClassWaiverUpToDate());
                    bookingSummary.getClientProfile().setWorkshopWaiverIsUpToDate(SchedulingHelper.getInstance().isWorkshopWaiverUpToDate());
                    bookingSummary.getClientProfile().setServiceWaiverIsUpToDate(SchedulingHelper.getInstance().isServiceWaiverUpToDate());
                }
                // The flag only picks the routine. Both run on the IO dispatcher in
                // viewModelScope, so they are cancelled when the view model is cleared.
                if (model.isFeatureEnabled()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model),
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> SaveBookingCoroutineKt.saveBookingCoroutine(model, continuation));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model),
                        Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> SaveBookingAltCoroutineKt.saveBookingAltCoroutine(model, continuation));
                }
                break;
        }
    }
}
